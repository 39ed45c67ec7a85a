// Stand-in for Google Play services' PendingResult (com.google.android.gms.common.api), under the obfuscated
// name this app uses.
package com.google.android.gms.common.api;

public interface h<R extends l> {
}

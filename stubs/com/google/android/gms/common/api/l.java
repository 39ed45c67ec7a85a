// Stand-in for Google Play services' Result (com.google.android.gms.common.api), under the obfuscated name
// this app uses.
package com.google.android.gms.common.api;

public interface l {
}

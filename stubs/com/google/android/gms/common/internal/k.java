// Stand-in for Google Play services' ClientSettings (com.google.android.gms.common.internal), under the
// obfuscated name this app uses.
package com.google.android.gms.common.internal;

public final class k {
}

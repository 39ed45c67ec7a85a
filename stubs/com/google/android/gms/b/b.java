// Stand-in for Google Play services' AppIndexApi (com.google.android.gms.appindexing), under the obfuscated
// names this app uses. With no service bound it reports nothing.
package com.google.android.gms.b;

import com.google.android.gms.common.api.GoogleApiClient;

public final class b {

    // start
    public void b(GoogleApiClient googleApiClient, a action) {
    }

    // end
    public void c(GoogleApiClient googleApiClient, a action) {
    }
}

// Stand-in for Google Play services' App Indexing Thing (com.google.android.gms.appindexing.Thing), under the
// obfuscated names this app uses. Nothing is indexed, so the thing keeps no values.
package com.google.android.gms.b;

import android.net.Uri;

public final class f {

    // Thing.Builder
    public static final class a {
        // setName
        public a c(String name) {
            return this;
        }

        // setUrl
        public a b(Uri url) {
            return this;
        }

        // build
        public f b() {
            return new f();
        }
    }
}

// Stand-in for Google Play services' App Indexing Action (com.google.android.gms.appindexing.Action), under the
// obfuscated names this app uses. Nothing is indexed, so the action keeps no values.
package com.google.android.gms.b;

public final class a {

    // Action.Builder
    public static final class a_2 {
        public a_2(String type) {
        }

        // setObject
        public a_2 a(f object) {
            return this;
        }

        // setActionStatus
        public a_2 b(String actionStatus) {
            return this;
        }

        // build
        public com.google.android.gms.b.a a() {
            return new com.google.android.gms.b.a();
        }
    }
}

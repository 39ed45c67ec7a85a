// Stand-in for Google Play services' AppIndex (com.google.android.gms.appindexing.AppIndex), under the
// obfuscated names this app uses: the API handle and the AppIndexApi entry point.
package com.google.android.gms.b;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.k;

public final class c {

    // API: its clients are inert
    public static final com.google.android.gms.common.api.a<com.google.android.gms.common.api.a.a_2.b> a_4 = new com.google.android.gms.common.api.a<>("AppIndex.API", new com.google.android.gms.common.api.a.b<com.google.android.gms.common.api.a.c, com.google.android.gms.common.api.a.a_2.b>() {
        @Override
        public com.google.android.gms.common.api.a.c a(Context context, Looper looper, k clientSettings, com.google.android.gms.common.api.a.a_2.b options, GoogleApiClient.a callbacks, GoogleApiClient.b connectionFailedListener) {
            return new com.google.android.gms.common.api.a.c() {
            };
        }
    }, new com.google.android.gms.common.api.a.d<com.google.android.gms.common.api.a.c>());

    // AppIndexApi
    public static final b c = new b();
}

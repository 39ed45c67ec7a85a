/*
 * Defines an API named "Common.API" for GoogleApiClient. Key a identifies its client, builder d
 * creates a w client from the connection settings and callbacks, and b combines the name, builder
 * and key. Field c is the entry point: a u whose call runs on the client registered under key a.
 */
package com.google.android.gms.e;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public final class s {
    public static final com.google.android.gms.common.api.a.d<w> a = new com.google.android.gms.common.api.a.d<>();
    private static final com.google.android.gms.common.api.a.b<w, com.google.android.gms.common.api.a.a_2.b> d = new com.google.android.gms.common.api.a.b<w, com.google.android.gms.common.api.a.a_2.b>() {
        @Override
        public w a(Context context, Looper looper, com.google.android.gms.common.internal.k clientSettings, com.google.android.gms.common.api.a.a_2.b options, GoogleApiClient.a callbacks, GoogleApiClient.b connectionFailedListener) {
            return new w(context, looper, clientSettings, callbacks, connectionFailedListener);
        }
    };
    public static final com.google.android.gms.common.api.a<com.google.android.gms.common.api.a.a_2.b> b = new com.google.android.gms.common.api.a<>("Common.API", d, a);
    public static final t c = new u();
}

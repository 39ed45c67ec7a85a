// Stand-in for Google Play services' Api (com.google.android.gms.common.api.Api), under the obfuscated names
// this app uses.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.k;

public final class a<O extends a.a_2> {

    // ApiOptions
    public interface a_2 {
        // NoOptions
        final class b implements a_2 {
            private b() {
            }
        }
    }

    // AbstractClientBuilder
    public abstract static class b<T extends c, O> {
        public abstract T a(Context context, Looper looper, k clientSettings, O options, GoogleApiClient.a callbacks, GoogleApiClient.b connectionFailedListener);
    }

    // Client
    public interface c {
    }

    // ClientKey
    public static final class d<C extends c> {
        public d() {
        }
    }

    public <C extends c> a(String name, b<C, O> clientBuilder, d<C> clientKey) {
    }
}

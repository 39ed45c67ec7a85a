// Stand-in for Google Play services' GoogleApiClient (com.google.android.gms:play-services-base), under the
// obfuscated names this app calls. It binds no service: connect and disconnect do nothing.
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {

    // ConnectionCallbacks
    public interface a {
    }

    // OnConnectionFailedListener
    public interface b {
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        // addApi
        public Builder a(com.google.android.gms.common.api.a<?> api) {
            return this;
        }

        // build
        public GoogleApiClient c() {
            return new GoogleApiClient();
        }
    }

    private GoogleApiClient() {
    }

    // connect
    public void e() {
    }

    // disconnect
    public void g() {
    }

    // execute: with no service connected the call is never run and stays pending
    public <T extends com.google.android.gms.common.api.internal.a.a_2> T b(T call) {
        return call;
    }
}

/*
 * Base for calls on the Common API. Each instance is tied to key s.a, so the client runs it on the
 * w connection. The nested a fixes the result to Status, and its b returns the given Status
 * unchanged.
 */
package com.google.android.gms.e;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

abstract class v<R extends com.google.android.gms.common.api.l> extends com.google.android.gms.common.api.internal.a.a_2<R, w> {
    public v(GoogleApiClient googleApiClient) {
        super(s.a, googleApiClient);
    }

    abstract static class a extends v {
        public a(GoogleApiClient googleApiClient) {
            super(googleApiClient);
        }

        @Override
        public com.google.android.gms.common.api.l b(Status status) {
            return d(status);
        }

        public Status d(Status status) {
            return status;
        }
    }
}

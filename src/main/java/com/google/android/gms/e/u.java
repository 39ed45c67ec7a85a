/*
 * Implements t by queuing a v.a call on the GoogleApiClient. When the call runs, it casts the w
 * client's service to y and sends it a u.a. That callback turns the status code returned by the
 * service into a Status and hands it to the waiting result holder.
 */
package com.google.android.gms.e;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public final class u implements t {

    private static class a extends r {

        private final com.google.android.gms.common.api.internal.a.b<Status> a;

        public a(com.google.android.gms.common.api.internal.a.b<Status> resultHolder) {
            this.a = resultHolder;
        }

        @Override
        public void a(int statusCode) {
            // Wraps the raw code from the service in a Status for the holder.
            this.a.a(new Status(statusCode));
        }
    }

    @Override
    public com.google.android.gms.common.api.h<Status> a(GoogleApiClient googleApiClient) {
        return googleApiClient.b(new v.a(googleApiClient) {
            protected void a(w commonClient) {
                ((y) commonClient.r()).a(new u.a(this));
            }

            @Override
            protected void b(com.google.android.gms.common.api.a.c client) {
                // Bridges the generic client type to the w overload above. The call is keyed by
                // s.a, whose builder creates w clients.
                a((w) client);
            }
        });
    }
}

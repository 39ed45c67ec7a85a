// Stand-in for Google Play services' BaseImplementation (com.google.android.gms.common.api.internal), under the
// obfuscated names this app uses: the ResultHolder interface and the ApiMethodImpl base of API calls.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.h;
import com.google.android.gms.common.api.l;

public class a {

    // ResultHolder
    public interface b<R> {
        void a(R result);
    }

    // ApiMethodImpl
    public abstract static class a_2<R extends l, A extends com.google.android.gms.common.api.a.c> implements h<R>, b<R> {
        public a_2(com.google.android.gms.common.api.a.d<A> clientKey, GoogleApiClient googleApiClient) {
        }

        // createFailedResult
        protected abstract R b(Status status);

        // doExecute
        protected abstract void b(A client);

        // setResult: nothing here waits on a result
        public void a(R result) {
        }
    }
}

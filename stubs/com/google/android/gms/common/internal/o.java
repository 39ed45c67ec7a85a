// Stand-in for Google Play services' GmsClient (com.google.android.gms.common.internal), under the obfuscated
// names this app uses. It binds no service.
package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class o<T extends IInterface> implements com.google.android.gms.common.api.a.c {

    public o(Context context, Looper looper, int serviceId, k clientSettings, GoogleApiClient.a connectedListener, GoogleApiClient.b connectionFailedListener) {
    }

    // getServiceDescriptor
    protected abstract String h();

    // getStartServiceAction
    protected abstract String g();

    // createServiceInterface
    protected abstract T a(IBinder service);

    // getService: no service is ever bound here
    public T r() {
        throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
    }
}

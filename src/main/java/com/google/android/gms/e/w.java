/*
 * Client for the common service. It passes the fixed value 39 and the callbacks to its base, names
 * the start action and the service descriptor, and turns the IBinder received on connect into a y
 * through y.a.a.
 */
package com.google.android.gms.e;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public class w extends com.google.android.gms.common.internal.o {
    public w(Context context, Looper looper, com.google.android.gms.common.internal.k clientSettings, GoogleApiClient.a connectedListener, GoogleApiClient.b connectionFailedListener) {
        super(context, looper, 39, clientSettings, connectedListener, connectionFailedListener);
    }

    @Override
    protected String h() {
        return "com.google.android.gms.common.internal.service.ICommonService";
    }

    @Override
    public String g() {
        return "com.google.android.gms.common.service.START";
    }

    /**
     * Returns a local implementation when the binder has one, a proxy otherwise, and null for a
     * null binder.
     */
    protected y b(IBinder service) {
        return y.a.a(service);
    }

    @Override
    protected IInterface a(IBinder service) {
        return b(service);
    }
}

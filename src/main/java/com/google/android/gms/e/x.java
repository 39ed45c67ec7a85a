/*
 * Binder callback interface with one method that passes a status code across processes, under the
 * descriptor ICommonCallbacks. Callers turn a received IBinder into an x with the static
 * a(IBinder). That returns the local object when the binder lives in the same process, and
 * otherwise a proxy that packs the call into a Parcel. On the receiving side, onTransact unpacks
 * transaction 1 and calls a(int) on the subclass.
 */
package com.google.android.gms.e;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface x extends IInterface {
    void a(int statusCode) throws RemoteException;

    public static abstract class a extends Binder implements x {

        /**
         * Proxy used when the binder belongs to another process; each call becomes a transaction
         * on the wrapped IBinder.
         */
        private static class a_2 implements x {
            private IBinder a;

            a_2(IBinder binder) {
                this.a = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.a;
            }

            @Override
            public void a(int statusCode) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    // The receiver's enforceInterface checks this exact descriptor, so both
                    // strings must stay identical.
                    data.writeInterfaceToken("com.google.android.gms.common.internal.service.ICommonCallbacks");
                    data.writeInt(statusCode);
                    // Flag 1 (one-way) with a null reply means the call returns without waiting
                    // for the remote side.
                    this.a.transact(1, data, null, 1);
                } finally {
                    data.recycle();
                }
            }
        }

        public a() {
            attachInterface(this, "com.google.android.gms.common.internal.service.ICommonCallbacks");
        }

        /**
         * A null binder gives null. A binder whose local interface is an x gives that object
         * itself, and any other binder gives a new proxy.
         */
        public static x a(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface("com.google.android.gms.common.internal.service.ICommonCallbacks");
            if (iin == null || !(iin instanceof x)) {
                return new a_2(binder);
            }
            return (x) iin;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface("com.google.android.gms.common.internal.service.ICommonCallbacks");
                    a(data.readInt());
                    return true;
                // For this code, only the descriptor string is written into the reply, and no
                // callback method runs.
                case 1598968902:
                    reply.writeString("com.google.android.gms.common.internal.service.ICommonCallbacks");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}

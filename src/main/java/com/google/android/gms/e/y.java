/*
 * Binder interface for the common service, with a single call a that hands a callback x to the
 * service. The nested a class is the service side. Its static a picks a local implementation or
 * wraps a remote binder in the a_2 proxy, and onTransact unpacks incoming transaction 1 and calls
 * a. Both sides use the same descriptor string: the proxy writes it, and the stub enforces it.
 */
package com.google.android.gms.e;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface y extends IInterface {
    void a(x callback);

    public static abstract class a extends Binder implements y {

        private static class a_2 implements y {
            private IBinder a;

            a_2(IBinder binder) {
                this.a = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.a;
            }

            @Override
            public void a(x callback) {
                // The Parcel comes from the pool and goes back in finally, even when transact
                // throws.
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.gms.common.internal.service.ICommonService");
                    // A null callback is sent as a null binder.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Flag 1 is FLAG_ONEWAY, so no reply parcel is passed and the call does not
                    // wait for the service.
                    this.a.transact(1, data, null, 1);
                } catch (RemoteException e) {
                    throw rethrow(e);
                } finally {
                    data.recycle();
                }
            }

            // Passes the checked exception on unchanged, since the interface method declares none
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                // The cast is unchecked, so the original RemoteException is thrown at run time.
                // The return type only lets the caller write throw.
                throw (T) thrown;
            }
        }

        public static y a(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // queryLocalInterface finds an in-process implementation. If there is none, or it is
            // not a y, the binder is wrapped in the proxy.
            IInterface iin = binder.queryLocalInterface("com.google.android.gms.common.internal.service.ICommonService");
            if (iin == null || !(iin instanceof y)) {
                return new a_2(binder);
            }
            return (y) iin;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    // enforceInterface throws SecurityException when the caller wrote a different
                    // descriptor.
                    data.enforceInterface("com.google.android.gms.common.internal.service.ICommonService");
                    a(x.a.a(data.readStrongBinder()));
                    return true;
                case 1598968902:
                    // Answers a descriptor query by writing the descriptor string into reply.
                    reply.writeString("com.google.android.gms.common.internal.service.ICommonService");
                    return true;
                default:
                    // Other codes get Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}

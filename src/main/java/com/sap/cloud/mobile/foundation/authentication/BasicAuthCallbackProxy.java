/*
 * Sends onCredentials to an IBasicAuthCallback in another process: username and password are
 * written into a Parcel and transacted on remote, which must be set before any call.
 */
package com.sap.cloud.mobile.foundation.authentication;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Calls an {@link IBasicAuthCallback} of another process through its binder ({@link #remote}). */
public final class BasicAuthCallbackProxy implements IBasicAuthCallback {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void onCredentials(String username, String password) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sap.cloud.mobile.foundation.authentication.IBasicAuthCallback");
            data.writeString(username);
            data.writeString(password);
            // Code 1 and the interface token must match what the receiving side reads; flags 0
            // make the call wait for the reply, and readException rethrows an exception reported
            // from there.
            remote.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}

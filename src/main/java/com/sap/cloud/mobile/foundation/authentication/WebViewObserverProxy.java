package com.sap.cloud.mobile.foundation.authentication;

import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The caller's side of an IWebViewObserver in another process: each call is sent through the
 * binder to the WebViewObserverStub there. asBinder returns null until the binder field is assigned.
 */
public final class WebViewObserverProxy implements WebViewObserver {
    public IBinder binder;

    /**
     * Method to get binder instance
     */
    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    @Override
    public final void onUrlLoaded(Uri url) throws RemoteException {
        call(1, url);
    }

    @Override
    public final boolean shouldOverrideUrl(Uri url) throws RemoteException {
        return call(2, url) != 0;
    }

    @Override
    public final void onDismiss() throws RemoteException {
        call(3, null);
    }

    // Sends one call with an optional Uri in the stub's layout (a presence flag, then the Uri) and
    // returns the int the reply carries after its exception header (0 when it carries none).
    private int call(int code, Uri url) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sap.cloud.mobile.foundation.authentication.IWebViewObserver");
            if (code != 3) {
                if (url != null) {
                    data.writeInt(1);
                    url.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
            }
            this.binder.transact(code, data, reply, 0);
            reply.readException();
            return reply.dataAvail() >= 4 ? reply.readInt() : 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}

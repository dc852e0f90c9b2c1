package com.sap.cloud.mobile.foundation.authentication;

import android.os.IBinder;

/**
 * asBinder returns null until the binder field is assigned.
 */
public final class WebViewObserverProxy implements ObserverBinderInterface {
    public IBinder binder;

    /**
     * Method to get binder instance
     */
    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}

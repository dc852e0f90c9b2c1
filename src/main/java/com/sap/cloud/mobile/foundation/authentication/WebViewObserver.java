/*
 * Binder interface for web view callbacks: a URL was loaded, whether to override a URL, and
 * dismissal. Each call may throw RemoteException.
 */
package com.sap.cloud.mobile.foundation.authentication;

import android.net.Uri;
import android.os.IInterface;
import android.os.RemoteException;

public interface WebViewObserver extends IInterface {
    boolean shouldOverrideUrl(Uri url) throws RemoteException;

    void onUrlLoaded(Uri url) throws RemoteException;

    void onDismiss() throws RemoteException;
}

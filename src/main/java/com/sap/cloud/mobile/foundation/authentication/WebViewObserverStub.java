package com.sap.cloud.mobile.foundation.authentication;

import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder side of IWebViewObserver. Each incoming call is forwarded to the UrlCallback.
 */
public final class WebViewObserverStub extends Binder implements WebViewObserver {
  public final UrlCallback listener;

  public WebViewObserverStub(UrlCallback listener) {
    // Registering the descriptor lets queryLocalInterface return this object in the same process,
    // so those calls skip parceling.
    attachInterface(this, "com.sap.cloud.mobile.foundation.authentication.IWebViewObserver");
    this.listener = listener;
  }

  /**
   * A null binder yields null, and a same-process binder is returned as is. Anything else is
   * wrapped in a WebViewObserverProxy.
   */
  public static WebViewObserver asInterface(IBinder obj) {
    if (obj == null) {
      return null;
    } else {
      IInterface iin = obj.queryLocalInterface("com.sap.cloud.mobile.foundation.authentication.IWebViewObserver");
      if (iin != null && iin instanceof WebViewObserver) {
        return (WebViewObserver) iin;
      }
      WebViewObserverProxy proxy = new WebViewObserverProxy();
      proxy.binder = obj;
      return proxy;
    }
  }

  @Override
  public final IBinder asBinder() {
    return this;
  }

  @Override
  public final void onUrlLoaded(Uri url) {
    this.listener.onUrlLoaded(url);
  }

  @Override
  public final boolean shouldOverrideUrl(Uri url) {
    return this.listener.shouldHandleUrl(url);
  }

  @Override
  public final void onDismiss() {
    this.listener.onDismiss();
  }

  /**
   * Handle incomming call from client for interface method
   * @param code id number of the method being called
   * @param data for transporting request data
   * @param reply for transporting reply data
   * @param flag for specifying how to handle the call
   * @return true when successful
   */
  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply, int flag) throws RemoteException {
    // Only call transactions carry the interface token. System codes such as INTERFACE_TRANSACTION
    // are not checked.
    if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
      data.enforceInterface("com.sap.cloud.mobile.foundation.authentication.IWebViewObserver");
    }
    switch (code) {
      case 1:
        // A leading 0 int marks a null Uri. Any other value means a parceled Uri follows.
        this.onUrlLoaded(data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null);
        reply.writeNoException();
        return true;
      case 2:
        // The result goes back as an int, 1 for handled and 0 otherwise.
        int handled = this.listener.shouldHandleUrl(data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null)
                ? 1 : 0;
        reply.writeNoException();
        reply.writeInt(handled);
        return true;
      case 3:
        this.onDismiss();
        reply.writeNoException();
        return true;
      case INTERFACE_TRANSACTION:
        reply.writeString("com.sap.cloud.mobile.foundation.authentication.IWebViewObserver");
        return true;
      default:
        return super.onTransact(code, data, reply, flag);
    }
  }
}

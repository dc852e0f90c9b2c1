package com.sap.cloud.mobile.foundation.authentication;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The caller's side of the basic authentication screen (BasicAuthActivity): gets the credentials that the user
 * entered (both null when the user cancelled). Binder call 1, descriptor
 * "com.sap.cloud.mobile.foundation.authentication.IBasicAuthCallback".
 */
public interface IBasicAuthCallback extends IInterface {
    void onCredentials(String username, String password) throws RemoteException;
}

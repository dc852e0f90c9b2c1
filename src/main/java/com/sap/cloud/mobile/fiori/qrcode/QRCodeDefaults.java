/*
 * Declares the constant INITIAL_STATE, zero, in a class that cannot be instantiated.
 */
package com.sap.cloud.mobile.fiori.qrcode;

public abstract class QRCodeDefaults {

  public static final int INITIAL_STATE = 0;

  static {
    kotlinx.coroutines.sync.MutexKt.Mutex(false);
  }
}

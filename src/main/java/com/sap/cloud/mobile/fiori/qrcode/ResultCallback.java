/*
 * Callback that receives a single text message through onMessage.
 */
package com.sap.cloud.mobile.fiori.qrcode;

public interface ResultCallback {
  void onMessage(String message);
}

/*
 * Callback for changes to whether scanning is enabled and for messages.
 */
package com.sap.cloud.mobile.fiori.qrcode;

public interface QRCodeListener {
  void onScanEnabledChanged(boolean isEnabled);

  void onMessage(String message);
}

package com.sap.cloud.mobile.fiori.compose.text.ui;

import com.sap.cloud.mobile.fiori.qrcode.QRCodeListener;

import java.util.Collection;

import callback.ActionListener;

/**
 * Callback that receives a barcode scan result text.
 */
public final class BarcodeScanResultListener implements QRCodeListener {

   public final BarcodeScannerState state;

   public BarcodeScanResultListener(BarcodeScannerState state) {
      this.state = state;
   }

   /**
    * Handles results of QR code scans.
    *
    * @param text the scanned text
    */
   @Override
   public final void onMessage(String text) {
      final ActionListener barcodeScannedListener;
      // leadingIcon takes precedence; only one listener receives each scanned text, and nothing is
      // called if both are null.
      if (state.leadingIcon != null) {
         barcodeScannedListener = state.leadingIcon;
      } else {
         barcodeScannedListener = state.trailingIcon;
      }
      if (barcodeScannedListener != null) {
         barcodeScannedListener.invoke(text);
      }
      // Only leadingIcon is cleared after each message, so the next scan goes to trailingIcon
      // unless leadingIcon is set again.
      state.leadingIcon = null;
   }

   /**
    * Handles barcode scan enabled/disabled state change.
    *
    * @param enabled true if barcode scan is enabled, false if barcode scan is disabled
    */
   @Override
   public final void onScanEnabledChanged(boolean enabled) {
      // Every value is cast to ActionListener, and any other type throws ClassCastException. An
      // empty map does nothing.
      Collection collection = state.values.values();
      for (Object barcodeWatcher : collection) {
         ((ActionListener) barcodeWatcher).invoke(enabled);
      }
   }

}

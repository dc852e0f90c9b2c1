/*
 * Empty marker interface; the screen hands any implementation straight to the preview.
 */
package com.sap.cloud.mobile.fiori.qrcode;

public interface BarcodeValidator {
}

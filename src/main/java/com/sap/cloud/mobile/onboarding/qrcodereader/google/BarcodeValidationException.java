package com.sap.cloud.mobile.onboarding.qrcodereader.google;

/*
 * Internal exception class used to determine if the barcode is a valid QR code
 */
public class BarcodeValidationException extends Exception {
}

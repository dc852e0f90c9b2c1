package com.sap.cloud.mobile.fiori.qrcode

import java.io.Serializable

/**
 * A configuration indicating the behavior of continuous QR Code scanning.
 *
 * @param scanIntervalMillis time interval that app will wait between attempts to scan QR Codes.
 * @param barcodeFormat QR Code formats passed to the detector.
 * @param autoFocus determines how the auto focus should be triggered when using touch.
 */
class QRCodeConfig(val scanIntervalMillis: Long, val barcodeFormat: Int, val autoFocus: Boolean) : Serializable

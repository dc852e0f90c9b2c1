package com.sap.cloud.mobile.onboarding.qrcodereader.google;

import com.sap.cloud.mobile.onboarding.utility.ActionHandler;

/**
 * SPI interface for action handlers registered to process the detected QR code.
 */
public interface QRCodeActionHandler extends ActionHandler {
}

package com.sap.cloud.mobile.onboarding.qrcodereader;

import android.content.Intent;

/**
 * Settings for the QR code reader screen. In addition to the settings
 * defined by the {@link QRCodeConfirmSettings}.
 *
 */
public final class QRCodeReaderSettings extends QRCodeConfirmSettings {
    /**
     * Set to true or false to enable or disable auto-focus. This setting is ignored if not supported by the device.
     */
    public boolean autoFocus = true;
    /**
     * Defines the title of the alert dialog screen if the barcode is invalid. If not specified, then an appropriate
     * default title is used.
     */
    public final String invalidTitle;
    /**
     * Defines the message of the alert dialog screen if the barcode is invalid. If not specified, then an appropriate
     * default message is used.
     */
    public final String invalidMessage;
    /**
     * Defines the label of the okay button of the alert dialog if the barcode is invalid. If not specified, then an appropriate
     * default label is used.
     */
    public final String invalidOkButton;
    /**
     * If true, the QR code confirm screen is skipped.
     */
    public boolean skipConfirmScreen = false;
    /**
     * It represents the type of barcode to read. Defaults to 256.
     */
    public int barcodeFormat = 256;
    /**
     * The number in seconds to wait for the barcode detector to actually start detecting barcodes.
     * A negative value becomes the default.
     */
    public int waitForBarcodeDetectorInSec = 20;
    /**
     * Action handler name to be used when starting the operation. If not specified, then an appropriate
     * default handler is used.
     */
    public String actionHandlerName;

    /**
     * QRCodeReaderSettings constructor to initialize various screen and feature settings from
     * the specified Intent.
     *
     * @param intent the intent to use.
     */
    public QRCodeReaderSettings(final Intent intent) {
        // QRCodeConfirmSettings reads its extras from the same intent first, so the confirm-screen
        // keys apply here too.
        super(intent);
        this.autoFocus = intent.getBooleanExtra("QRCodeAutoFocus", true);
        this.skipConfirmScreen = intent.getBooleanExtra("QRCodeSkipConfirmScreen", false);
        this.invalidTitle = intent.getStringExtra("QRInvalidTitle");
        this.invalidMessage = intent.getStringExtra("QRInvalidMessage");
        this.invalidOkButton = intent.getStringExtra("QRInvalidOkButton");
        // Missing extras keep the same defaults as the field initializers: auto-focus on, confirm
        // screen shown, format 256, and a wait of 20 seconds.
        this.barcodeFormat = intent.getIntExtra("ReaderBarcodeFormat", 256);
        int waitForBarcodeDetectorInSec = intent.getIntExtra("QRWaitForBarcodeDetectorInSec", 20);
        // Negative waits fall back to 20, while 0 is kept. Example: -5 gives 20, and 0 gives 0.
        this.waitForBarcodeDetectorInSec = (waitForBarcodeDetectorInSec >= 0) ? waitForBarcodeDetectorInSec : 20;
        // Read from its own key, separate from the inherited actionHandler. Without that key it
        // stays null.
        if (intent.hasExtra("QRCodeReaderActionHandler"))
            this.actionHandlerName = intent.getStringExtra("QRCodeReaderActionHandler");
        if (intent.hasExtra("QRConfirmActivity"))
            intent.getStringExtra("QRConfirmActivity");
    }
}

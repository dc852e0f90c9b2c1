package com.sap.cloud.mobile.onboarding.qrcodereader;

import android.content.Intent;

/**
 * Settings for the QR Code Confirmation screen.
 *
 */
public class QRCodeConfirmSettings extends androidx.navigation.serialization.ActionHandlerSettings {

    /**
     * Title to be used for the QR Code Confirmation screen.
     */
    public final String headline;
    /**
     * Detail text to be used for the QR Code Confirm screen. If not specified, then an appropriate
     * default description is used.
     */
    public String detail;
    /**
     * Label to be used for the confirmation button. If not specified, then an appropriate
     * default label is used.
     */
    public final String continueButtonTitle;
    /**
     * Action handler name to be used when starting the operation. If not specified, then an appropriate
     * default handler is used.
     */
    public String actionHandler;
    /**
     * Destination path to be shown. If not specified, an empty path is shown.
     */
    public String destinationPath;


    /**
     * QRCodeConfirmSettings constructor to initialize various screen and feature settings from
     * the specified Intent.
     *
     * @param intent the intent to use.
     */
    public QRCodeConfirmSettings(final Intent intent) {
        super(intent);
        this.headline = intent.getStringExtra("QRCodeConfirmScreenHeadline");
        // Holds the raw extra. QRCodeConfirmActivity sets it to null when the extra is JSON with a
        // host, which is why it is not final.
        this.detail = intent.getStringExtra("QRCodeConfirmScreenDetail");
        this.continueButtonTitle = intent.getStringExtra("QRCodeConfirmScreenContinueButtonTitle");
        this.destinationPath = intent.getStringExtra("QRCodeConfirmScreenDestinationPath");
        // Set only when the extra exists. Otherwise it stays null, and getActionHandler uses the
        // name from the base settings.
        if (intent.hasExtra("QRCodeConfirmActionHandler"))
            this.actionHandler = intent.getStringExtra("QRCodeConfirmActionHandler");
    }
}

/*
 * Wraps the activation activity's widgets for the presenter: visibility setters, placing the clear
 * icon, finishing with a result, and launching the QR reader. clearOnStart is written by the email
 * watcher and read here when placing the icon. startQrCodeReader copies the current intent, points
 * it at the reader class and adjusts the QR extras. It starts the reader for request code 160,
 * which the presenter's onActivityResult waits for.
 */
package com.sap.cloud.mobile.onboarding.activation;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

public final class ActivationView {

    /**
     * Every method dereferences this, so it must be assigned before any call.
     */
    public ActivationActivity activity;

    /**
     * True puts the clear icon in the left compound slot, false in the right one.
     */
    public boolean clearOnStart;

    public void startQrCodeReader(String qrReaderClass) {
        Intent copyIntent = activity.getCopyIntent();
        // The component is built from this app's package name together with the given class name.
        copyIntent.setComponent(new ComponentName(activity.getPackageName(), qrReaderClass));
        if (copyIntent.hasExtra("action_handler")) {
            // read but not used
            copyIntent.getStringExtra("action_handler");
        }
        String headline = copyIntent.getStringExtra("QRCodeConfirmScreenHeadline");
        String detail = copyIntent.getStringExtra("QRCodeConfirmScreenDetail");
        String continueButtonTitle = copyIntent.getStringExtra("QRCodeConfirmScreenContinueButtonTitle");
        String destinationPath = copyIntent.getStringExtra("QRCodeConfirmScreenDestinationPath");
        String confirmActionHandler;
        if (copyIntent.hasExtra("QRCodeConfirmActionHandler")) {
            confirmActionHandler = copyIntent.getStringExtra("QRCodeConfirmActionHandler");
        } else {
            confirmActionHandler = null;
        }
        boolean autoFocus = copyIntent.getBooleanExtra("QRCodeAutoFocus", true);
        boolean skipConfirmScreen = copyIntent.getBooleanExtra("QRCodeSkipConfirmScreen", false);
        String invalidTitle = copyIntent.getStringExtra("QRInvalidTitle");
        String invalidMessage = copyIntent.getStringExtra("QRInvalidMessage");
        String invalidOkButton = copyIntent.getStringExtra("QRInvalidOkButton");
        int barcodeFormat = copyIntent.getIntExtra("ReaderBarcodeFormat", 256);
        int requestedWaitSeconds = copyIntent.getIntExtra("QRWaitForBarcodeDetectorInSec", 20);
        // A negative requested wait is replaced by the default 20; for example, -5 becomes 20 and
        // 30 stays 30.
        int waitSeconds = requestedWaitSeconds >= 0 ? requestedWaitSeconds : 20;
        String readerActionHandler;
        if (copyIntent.hasExtra("QRCodeReaderActionHandler")) {
            readerActionHandler = copyIntent.getStringExtra("QRCodeReaderActionHandler");
        } else {
            readerActionHandler = null;
        }
        String confirmActivity = copyIntent.hasExtra("QRConfirmActivity") ? copyIntent.getStringExtra("QRConfirmActivity")
                : "com.sap.cloud.mobile.onboarding.qrcodereader.QRCodeConfirmActivity";
        // Overwrites action_handler with the class name of the activity's current handler,
        // replacing whatever the incoming intent held under that key.
        copyIntent.putExtra("action_handler", activity.getActionHandler().getClass().getName());
        if (headline != null) {
            copyIntent.putExtra("QRCodeConfirmScreenHeadline", headline);
        }
        if (detail != null) {
            copyIntent.putExtra("QRCodeConfirmScreenDetail", detail);
        }
        if (continueButtonTitle != null) {
            copyIntent.putExtra("QRCodeConfirmScreenContinueButtonTitle", continueButtonTitle);
        }
        if (destinationPath != null) {
            copyIntent.putExtra("QRCodeConfirmScreenDestinationPath", destinationPath);
        }
        if (confirmActionHandler != null) {
            copyIntent.putExtra("QRCodeConfirmActionHandler", confirmActionHandler);
        }
        // Flags and numbers are written only when they differ from their read defaults, so a
        // default value is not added to the intent.
        if (!autoFocus) {
            copyIntent.putExtra("QRCodeAutoFocus", autoFocus);
        }
        if (skipConfirmScreen) {
            copyIntent.putExtra("QRCodeSkipConfirmScreen", skipConfirmScreen);
        }
        if (invalidTitle != null) {
            copyIntent.putExtra("QRInvalidTitle", invalidTitle);
        }
        if (invalidMessage != null) {
            copyIntent.putExtra("QRInvalidMessage", invalidMessage);
        }
        if (invalidOkButton != null) {
            copyIntent.putExtra("QRInvalidOkButton", invalidOkButton);
        }
        if (barcodeFormat != 256) {
            copyIntent.putExtra("ReaderBarcodeFormat", barcodeFormat);
        }
        if (waitSeconds != 20) {
            copyIntent.putExtra("QRWaitForBarcodeDetectorInSec", waitSeconds);
        }
        if (readerActionHandler != null) {
            copyIntent.putExtra("QRCodeReaderActionHandler", readerActionHandler);
        }
        // The default confirm activity is not written; only a different class name is stored.
        if (confirmActivity != null && !confirmActivity.equals("com.sap.cloud.mobile.onboarding.qrcodereader.QRCodeConfirmActivity")) {
            copyIntent.putExtra("QRConfirmActivity", confirmActivity);
        }
        // 160 must match the code onActivityResult checks in the IN_QR_CODE state.
        activity.startActivityForResult(copyIntent, 160);
    }

    public void setChooseDiscoveryHidden(boolean hidden) {
        // INVISIBLE rather than GONE keeps the button's space in the layout, so hiding it does not
        // shift the other views.
        activity.chooseDiscoveryButton.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
    }

    public void setChooseQrcodeHidden(boolean hidden) {
        activity.chooseQrcodeButton.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Empty clears all four compound drawables. Otherwise clearDrawable goes to slot 0 or slot 2
     * according to clearOnStart, the same slots ClearEmailTouchListener reads back.
     */
    public void updateEmailClearIcon(boolean empty) {
        if (empty) {
            activity.emailAddress.setCompoundDrawables(null, null, null, null);
        } else {
            if (clearOnStart) {
                activity.emailAddress.setCompoundDrawables(activity.clearDrawable, null, null, null);
            } else {
                activity.emailAddress.setCompoundDrawables(null, null, activity.clearDrawable, null);
            }
        }
    }

    public void setDiscoveryButtonHidden(boolean hidden) {
        activity.discoveryButton.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
    }

    public void setProgressBarHidden(boolean hidden) {
        activity.progressBar.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
    }

    public void setQrcodeButtonHidden(boolean hidden) {
        activity.qrcodeButton.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
    }

    public void finishWithResult(int resultCode, Intent data) {
        // The result is set before finish so it is delivered to the activity that started this
        // one.
        activity.setResult(resultCode, data);
        activity.finish();
    }
}

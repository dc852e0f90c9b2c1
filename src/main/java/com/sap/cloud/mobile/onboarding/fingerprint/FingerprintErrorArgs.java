package com.sap.cloud.mobile.onboarding.fingerprint;

import android.content.Intent;

import androidx.navigation.serialization.ActionHandlerSettings;

/*
   This class defines the arguments that can be defined for the FingerprintErrorActivity and are received
   by the  corresponding presenter.
*/

public final class FingerprintErrorArgs extends ActionHandlerSettings {

    /* The headline of the page */
    public String errorHeadline;

    /* The details of the error if available */
    public String errorDetail;

    /* The label of reset button if available */
    public String resetButtonLabel;

    /* enable/disable the reset button */
    public boolean resetEnabled = false;

    /* Constructor */
    public FingerprintErrorArgs(Intent arguments) {
        // Each label stays null when its extra is missing, and the presenter then leaves that
        // view's text unchanged.
        super(arguments);

        if(arguments.hasExtra("error_headline_label")) { errorHeadline = arguments.getStringExtra("error_headline_label");}
        if(arguments.hasExtra("error_detail_label")) { errorDetail = arguments.getStringExtra("error_detail_label");}
        if(arguments.hasExtra("error_reset_button")) { resetButtonLabel = arguments.getStringExtra("error_reset_button");}
        // Reset stays off unless the extra is present and true; the presenter then hides the
        // button and ignores clicks.
        resetEnabled = arguments.getBooleanExtra("error_reset_enabled", false);
    }
}

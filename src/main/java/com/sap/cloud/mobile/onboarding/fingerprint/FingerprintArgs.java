package com.sap.cloud.mobile.onboarding.fingerprint;

import android.content.Intent;

import androidx.navigation.serialization.ActionHandlerSettings;

/*
   This class defines the arguments that can be defined for the FingerprintActivity and are received
   by the  corresponding presenter.
*/

public final class FingerprintArgs extends ActionHandlerSettings {

    // Data passed into the FingerprintActivity
    public String headlineText;
    public String subtitleText;
    public String detailText;
    public String descriptionText;
    public String fallbackText;
    public boolean fallbackAllowed;
    public boolean confirmationRequired;

    /* Constructor */
    public FingerprintArgs(Intent arguments) {
        // No extras are read here, so the fields keep null and false until assigned; the presenter
        // skips null labels.
        super(arguments);
    }
}

package com.sap.cloud.mobile.onboarding.fingerprint;

import androidx.navigation.serialization.ActionHandlerSettings;

/**
 * The texts of the {@link EnableFingerprintActivity}, read from the extras of the intent that starts
 * it. A null text keeps the screen's default.
 */
public final class EnableFingerprintLabels extends ActionHandlerSettings {
    public String headlineLabel;
    public String detailLabel;
    public String enableButtonTitle;
    public String skipForNowButtonTitle;
    public String enableAlertTitle;
    public String enableAlertMessage;
    public String enableAlertCancelButtonText;
    public String enableAlertSettingsButtonText;
}

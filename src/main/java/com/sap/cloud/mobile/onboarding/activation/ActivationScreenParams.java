/*
 * Carries the activation screen's settings between activities as intent extras. The Intent
 * constructor reads each known key and keeps the declared default when a key is missing.
 * writeToIntent puts back only values that differ from their unset state. A read followed by a
 * write therefore round-trips the set values, which the presenter relies on when it relaunches the
 * screen with another type.
 */
package com.sap.cloud.mobile.onboarding.activation;

import android.content.Intent;

import com.sap.cloud.mobile.onboarding.utility.OnboardingType;

public final class ActivationScreenParams extends androidx.navigation.serialization.ActionHandlerSettings {

    /**
     * Kept when the intent has no ActivationScreenType extra.
     */
    public OnboardingType type = OnboardingType.ACTIVATION_MAIL_ONBOARDING;
    /**
     * -1 means no image. The constructor uses it as the getIntExtra default, and writeToIntent
     * omits the extra while it still holds -1.
     */
    public int activationImage = -1;
    public String activationTitle;
    public String activationInstruction;
    public String discoveryActivationTitle;
    public String discoveryActivationInstruction;
    public String nextButtonTitle;
    public String scanButtonTitle;
    public String startButtonTitle;
    public String qrReaderClass;
    public String email;
    public String emailHint;
    public String discoveryService;

    /**
     * Leaves every field at its declared default, which is how the presenter's initial params
     * start.
     */
    public ActivationScreenParams() {
        // nothing
    }

    public ActivationScreenParams(Intent intent) {
        super(intent);
        String text = intent.getStringExtra("ActivationScreenType");
        if (text != null) {
            // valueOf throws IllegalArgumentException when the string names no OnboardingType
            // constant, so a malformed extra fails construction rather than keeping the default.
            type = OnboardingType.valueOf(text);
        }
        activationTitle = intent.getStringExtra("ActivationScreenActivationTitle");
        activationInstruction = intent.getStringExtra("ActivationScreenActivationInstruction");
        discoveryActivationTitle = intent.getStringExtra("ActivationScreenDiscoveryActivationTitle");
        discoveryActivationInstruction = intent.getStringExtra("ActivationScreenDiscoveryActivationInstruction");
        nextButtonTitle = intent.getStringExtra("ActivationScreenNextButtonTitle");
        scanButtonTitle = intent.getStringExtra("ActivationScreenScanButtonTitle");
        startButtonTitle = intent.getStringExtra("ActivationScreenStartButtonTitle");
        // This key uses a different naming style from the rest; writeToIntent uses the same
        // string, so the two must change together.
        qrReaderClass = intent.getStringExtra("activation_qr_reader_class");
        activationImage = intent.getIntExtra("ActivationScreenActivationImage", -1);
        email = intent.getStringExtra("ActivationEmail");
        emailHint = intent.getStringExtra("ActivationEmailHint");
        discoveryService = intent.getStringExtra("ActivationDiscoveryService");
    }

    public void writeToIntent(Intent intent) {
        // The inherited value is copied under the action_handler key only when non-null.
        if (a != null) {
            intent.putExtra("action_handler", a);
        }
        // Leaving a null type out makes a later read fall back to the declared default.
        if (type != null) {
            intent.putExtra("ActivationScreenType", type.toString());
        }
        if (activationTitle != null) {
            intent.putExtra("ActivationScreenActivationTitle", activationTitle);
        }
        if (activationInstruction != null) {
            intent.putExtra("ActivationScreenActivationInstruction", activationInstruction);
        }
        if (discoveryActivationTitle != null) {
            intent.putExtra("ActivationScreenDiscoveryActivationTitle", discoveryActivationTitle);
        }
        if (discoveryActivationInstruction != null) {
            intent.putExtra("ActivationScreenDiscoveryActivationInstruction", discoveryActivationInstruction);
        }
        if (nextButtonTitle != null) {
            intent.putExtra("ActivationScreenNextButtonTitle", nextButtonTitle);
        }
        if (scanButtonTitle != null) {
            intent.putExtra("ActivationScreenScanButtonTitle", scanButtonTitle);
        }
        if (startButtonTitle != null) {
            intent.putExtra("ActivationScreenStartButtonTitle", startButtonTitle);
        }
        if (qrReaderClass != null) {
            intent.putExtra("activation_qr_reader_class", qrReaderClass);
        }
        // Because -1 is also the read default, an image id of -1 cannot be told apart from no
        // image.
        if (activationImage != -1) {
            intent.putExtra("ActivationScreenActivationImage", activationImage);
        }
        if (email != null) {
            intent.putExtra("ActivationEmail", email);
        }
        if (emailHint != null) {
            intent.putExtra("ActivationEmailHint", emailHint);
        }
        if (discoveryService != null) {
            intent.putExtra("ActivationDiscoveryService", discoveryService);
        }
    }
}

/*
 * ConfigCallbackHandler subclass that only keeps a final reference to one OnboardingActivity and
 * adds no methods.
 */
package com.sap.ariba.ibx.onboarding;

import app.config.load.ConfigCallbackHandler;

public final class OnboardingActivityHolder extends ConfigCallbackHandler {
    public final OnboardingActivity activity;

    public OnboardingActivityHolder(OnboardingActivity activity) {
        this.activity = activity;
    }

}

/*
 * Names two activation screen kinds: choosing an activation method, or discovering one.
 */
package com.sap.cloud.mobile.fiori.onboarding.ext;

public enum ActivationScreenSettings$ActivationScreenType {
    CHOOSE_ACTIVATION_METHOD,
    ACTIVATION_METHOD_DISCOVERY;

    private ActivationScreenSettings$ActivationScreenType() {
    }
}

/*
 * Activation screen modes; only ENABLED starts the screen with its controls on.
 */
package com.sap.cloud.mobile.onboarding.activation;

enum ActivationPresenter$ActivationScreenState {
        ENABLED,
        IN_QR_CODE,
        IN_DISCOVERY
    }

package com.sap.cloud.mobile.onboarding.activation;

import com.sap.cloud.mobile.onboarding.utility.ActionHandler;

/**
 * Action handler used by the activation screen.
 */
public interface ActivationActionHandler extends ActionHandler {
}

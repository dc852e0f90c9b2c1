package com.sap.cloud.mobile.onboarding.qrcodereader;

import com.sap.cloud.mobile.onboarding.activation.ActivationActionHandler;
import com.sap.cloud.mobile.onboarding.utility.ActionHandler;

/**
 * ActionHandler implementation for use in the QR code reading sequence.
 *
 */
public final class DefaultActionHandler implements ActivationActionHandler, ActionHandler {

    /**
     * ActionHandler constructor.
     */
    @SuppressWarnings("WeakerAccess")
    public DefaultActionHandler() {
        // Fallback returned by getActionHandler when no named handler resolves; it adds no
        // behaviour of its own.
        super();
    }
}

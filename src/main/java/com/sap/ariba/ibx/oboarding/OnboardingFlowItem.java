package com.sap.ariba.ibx.oboarding;

import com.sap.cloud.mobile.flowv2.ext.ActivationOption;
import com.sap.cloud.mobile.flowv2.ext.OnboardingOrientation;
import com.sap.cloud.mobile.flowv2.ext.FlowOptions;

public final class OnboardingFlowItem extends FlowOptions {

    public OnboardingFlowItem(ActivationOption activationOption, OnboardingOrientation orientation) {
        super(activationOption, orientation);
    }

    /**
     * The scanner is always off for these options. The constructor passes its arguments to the
     * parent unchanged.
     */
    @Override
    public final boolean isScannerEnabled() {
        return false;
    }
}

package com.sap.ariba.ibx.oboarding;

import com.sap.cloud.mobile.flowv2.ext.ActivationOption;
import com.sap.cloud.mobile.flowv2.ext.OnboardingOrientation;
import com.sap.cloud.mobile.flowv2.ext.e_2;

public final class OnboardingFlowItem extends e_2 {

    public OnboardingFlowItem(ActivationOption activationOption, OnboardingOrientation orientation, int flags) {
        super(activationOption, orientation, flags);
    }

    /**
     * Always returns false for this item. The constructor passes its arguments to the parent
     * unchanged.
     */
    @Override
    public final boolean a() {
        return false;
    }
}

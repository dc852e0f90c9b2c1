/*
 * DispatcherEvent carrying a single ExtraStep, with equality, hash and text form all based on that
 * step.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps.dispatcher;

import com.google.android.gms.internal.mlkit_vision_common.DispatcherEvent;
import com.sap.ariba.ibx.ui.onboarding.extrasteps.ExtraStep;

public final class OnboardStepEvent extends DispatcherEvent {

    public final ExtraStep extraStep;

    public OnboardStepEvent(ExtraStep extraStep) {
        this.extraStep = extraStep;
    }

    /** The step, under the name the dispatcher screen reads. */
    public final ExtraStep getOnboardStep() {
        return this.extraStep;
    }

    @Override
    public final boolean equals(Object obj) {
        // Steps are compared with ==, so two events are equal only when they hold the very same
        // ExtraStep instance.
        return this == obj || ((obj instanceof OnboardStepEvent) && this.extraStep == ((OnboardStepEvent) obj).extraStep);
    }

    @Override
    public final int hashCode() {
        // A null step makes this throw NullPointerException.
        return this.extraStep.hashCode();
    }

    @Override
    public final String toString() {
        return "OnboardStep(extraStep=" + this.extraStep + ")";
    }
}

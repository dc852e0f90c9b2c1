/*
 * Holds the flow's current step index and a pop-current flag. Equality, hashing and text form are
 * built from those two fields alone.
 */
package com.sap.cloud.mobile.flowv2.core;

import androidx.camera.camera2.internal.GeneratedMethodHelpers;

import java.util.ArrayList;

public final class FlowDataStatus {
    public final int currentStep;
    public final boolean popCurrent;
    /**
     * This field is left out of equals, hashCode and toString, so two statuses with different step
     * lists still compare equal.
     */
    public ArrayList<kotlin.Pair<String, String>> steps;

    public FlowDataStatus(int currentStep, boolean popCurrent) {
        this.currentStep = currentStep;
        this.popCurrent = popCurrent;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlowDataStatus)) {
            return false;
        }
        FlowDataStatus flowDataStatus = (FlowDataStatus) obj;
        return this.currentStep == flowDataStatus.currentStep && this.popCurrent == flowDataStatus.popCurrent;
    }

    public int hashCode() {
        // The fields are combined in the usual way: step 2 with popCurrent false gives 2*31+1237 =
        // 1299.
        return (Integer.hashCode(this.currentStep) * 31) + Boolean.hashCode(this.popCurrent);
    }

    public String toString() {
        return GeneratedMethodHelpers.appendFlagAndEnd(new StringBuilder("FlowDataStatus(currentStep=").append(this.currentStep).append(", popCurrent="), this.popCurrent, ')');
    }
}

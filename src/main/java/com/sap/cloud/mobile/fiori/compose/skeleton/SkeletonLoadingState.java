package com.sap.cloud.mobile.fiori.compose.skeleton;

import androidx.compose.runtime.O_2;
import androidx.compose.runtime.b0_2;

public class SkeletonLoadingState {
    /**
     * Starts as not loading. Nothing in this class changes it.
     */
    public final b0_2 loadingState = androidx.compose.runtime.c_2.P(false, O_2.f);

    public final boolean isLoading() {
        return ((Boolean) this.loadingState.getValue()).booleanValue();
    }
}

package com.sap.cloud.mobile.fiori.compose.skeleton;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public class SkeletonLoadingState {
    /**
     * Starts as not loading. Nothing in this class changes it; a screen that loads sets it.
     */
    public final MutableState<Boolean> loadingState =
            SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());

    public final boolean isLoading() {
        return loadingState.getValue();
    }
}

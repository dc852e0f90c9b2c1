package com.sap.cloud.mobile.fiori.compose.vision.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

/**
 * Holds a state value that starts out as null
 * */
public final class ResultHolder {
    /**
     * Each holder creates its own state when constructed.
     */
    public final MutableState<Object> value = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
}

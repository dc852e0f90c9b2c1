/*
 * Keeps one observable Boolean in a static MutableState that starts false and is shared by every
 * reader and writer of scanningState.
 */
package com.sap.cloud.mobile.fiori.compose.barcode.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public abstract class ScannerState {

    /**
     * Under structuralEqualityPolicy, writing a value equal to the current one, such as FALSE over
     * FALSE, counts as no change, so readers are not notified.
     */
    public static final MutableState<Boolean> scanningState = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
}

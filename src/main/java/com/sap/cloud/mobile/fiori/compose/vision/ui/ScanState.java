/*
 * Keeps the scan UI's observable state: the current item list, and whether scanning is active,
 * which starts as false.
 */
package com.sap.cloud.mobile.fiori.compose.vision.ui;

import android.util.Size;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import java.util.LinkedList;

public final class ScanState {
    public final MutableState<LinkedList> items;
    public final MutableState<Boolean> active;

    // regions and frameSize are accepted but not kept
    public ScanState(LinkedList initItems,
              LinkedList regions,
              Size frameSize) {
        active = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
        // Under structural equality, setting a list equal to the current one is not seen as a
        // change. This includes the same instance mutated in place.
        items = SnapshotStateKt.mutableStateOf(initItems, SnapshotStateKt.structuralEqualityPolicy());
    }
}

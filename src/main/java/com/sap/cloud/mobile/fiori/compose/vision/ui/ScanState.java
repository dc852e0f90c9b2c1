package com.sap.cloud.mobile.fiori.compose.vision.ui;

import android.util.Size;

import androidx.compose.runtime.O_2;
import androidx.compose.runtime.b0_2;

import java.util.LinkedList;

/**
 * Each instance gets its own two fields: active always starts false, and items starts with the
 * list passed in.
 */
public final class ScanState {
    public final b0_2 items;
    public final b0_2 active;

    // regions and frameSize are accepted but not kept
    public ScanState(LinkedList initItems,
              LinkedList regions,
              Size frameSize) {
        active = androidx.compose.runtime.c_2.P(false, O_2.f);
        items = androidx.compose.runtime.c_2.P(initItems, O_2.f);
    }
}

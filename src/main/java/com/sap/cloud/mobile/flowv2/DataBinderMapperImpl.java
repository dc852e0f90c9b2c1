package com.sap.cloud.mobile.flowv2;

import android.util.SparseIntArray;

import com.google.android.gms.internal.mlkit_vision_barcode.Q7_2;

/**
 * Declares no members, so all behavior is inherited.
 */
public class DataBinderMapperImpl extends Q7_2 {
    static {
        new SparseIntArray(0);
    }
}

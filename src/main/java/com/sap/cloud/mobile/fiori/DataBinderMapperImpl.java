package com.sap.cloud.mobile.fiori;

import android.util.SparseIntArray;

import com.google.android.gms.internal.mlkit_vision_barcode.Q7_2;

/**
 * Adds nothing to its superclass beyond a static block.
 */
public class DataBinderMapperImpl extends Q7_2 {
    static {
        new SparseIntArray(0);
    }
}

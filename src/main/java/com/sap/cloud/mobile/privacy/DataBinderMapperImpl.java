package com.sap.cloud.mobile.privacy;

import android.util.SparseIntArray;

import com.google.android.gms.internal.mlkit_vision_barcode.Q7_2;

/**
 * The static block below creates an empty array and discards it, so this class adds nothing to
 * Q7_2.
 */
public class DataBinderMapperImpl extends Q7_2 {
    static {
        new SparseIntArray(0);
    }

}

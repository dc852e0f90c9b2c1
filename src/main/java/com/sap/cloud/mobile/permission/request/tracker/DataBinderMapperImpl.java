package com.sap.cloud.mobile.permission.request.tracker;

import android.util.SparseIntArray;

import com.google.android.gms.internal.mlkit_vision_barcode.Q7_2;

public class DataBinderMapperImpl extends Q7_2 {
    static {
        // The array has zero capacity and is not kept, so nothing is registered here.
        new SparseIntArray(0);
    }

}

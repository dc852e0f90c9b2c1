package com.sap.cloud.mobile.onboarding;

import android.util.SparseIntArray;

import com.google.android.gms.internal.mlkit_vision_barcode.Q7_2;

/**
 * Declares no members of its own beyond the static initializer.
 */
public class DataBinderMapperImpl extends Q7_2 {
  static {
    new SparseIntArray(0);
  }

}

/*
 * Extends MergedDataBinderMapper without adding members; the static block builds an empty
 * SparseIntArray and keeps no reference to it.
 */
package com.sap.cloud.mobile.fiori;

import android.util.SparseIntArray;

import androidx.databinding.MergedDataBinderMapper;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    static {
        new SparseIntArray(0);
    }
}

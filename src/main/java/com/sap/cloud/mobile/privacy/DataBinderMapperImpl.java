package com.sap.cloud.mobile.privacy;

import android.util.SparseIntArray;

import androidx.databinding.MergedDataBinderMapper;

/**
 * The static block below creates an empty array and discards it, so this class adds nothing to
 * MergedDataBinderMapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    static {
        new SparseIntArray(0);
    }

}

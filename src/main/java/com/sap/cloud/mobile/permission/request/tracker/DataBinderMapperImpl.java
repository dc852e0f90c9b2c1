/*
 * Adds no members to MergedDataBinderMapper; its static block only builds an empty array and
 * discards it.
 */
package com.sap.cloud.mobile.permission.request.tracker;

import android.util.SparseIntArray;

import androidx.databinding.MergedDataBinderMapper;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    static {
        new SparseIntArray(0);
    }

}

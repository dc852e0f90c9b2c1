/*
 * Data binding mapper built on the library's MergedDataBinderMapper; it adds no mappers of its
 * own.
 */
package com.sap.cloud.mobile.flowv2;

import android.util.SparseIntArray;

import androidx.databinding.MergedDataBinderMapper;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    static {
        new SparseIntArray(0);
    }
}

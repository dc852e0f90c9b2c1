/*
 * Data binding mapper for the onboarding package, built on androidx MergedDataBinderMapper.
 */
package com.sap.cloud.mobile.onboarding;

import android.util.SparseIntArray;

import androidx.databinding.MergedDataBinderMapper;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  static {
    new SparseIntArray(0);
  }

}

/*
 * Creates LocalSkeletonLoading once, as a v_2 built from the LocalSkeletonLoading$1 singleton.
 */
package com.sap.cloud.mobile.fiori.compose.skeleton;

import androidx.compose.runtime.v_2;

public abstract class FioriSkeletonDefaultsKt {
    public static final v_2 LocalSkeletonLoading = new v_2(FioriSkeletonDefaultsKt$LocalSkeletonLoading$1.INSTANCE);
}

/*
 * Small counterpart of the numeric KPI placeholder, gated on the same isFeatureReleased() check
 * and empty when it fails.
 */
package com.sap.cloud.mobile.fiori.compose.skeleton

import androidx.compose.runtime.Composable

@SapComposeInternalApi
@Composable
public fun KpiNumericPlaceHolderSmall() {
    if (SkeletonLoadingState.isFeatureReleased()) {
        FioriSkeletonPlaceHolder {
            KpiNumericSmallSkeletonHard()
        }
    }
}

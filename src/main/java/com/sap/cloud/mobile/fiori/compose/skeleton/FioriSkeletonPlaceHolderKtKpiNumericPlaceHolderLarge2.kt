/*
 * Renders the large numeric KPI skeleton in FioriSkeletonPlaceHolder; when isFeatureReleased()
 * returns false, nothing is composed.
 */
package com.sap.cloud.mobile.fiori.compose.skeleton

import androidx.compose.runtime.Composable

/**
 * KPI NUMERIC PLACE HOLDER COMPOSABLES
 */
@SapComposeInternalApi
@Composable
public fun KpiNumericPlaceHolderLarge() {
    if (SkeletonLoadingState.isFeatureReleased()) {
        FioriSkeletonPlaceHolder {
            KpiNumericLargeSkeletonHard()
        }
    }
}

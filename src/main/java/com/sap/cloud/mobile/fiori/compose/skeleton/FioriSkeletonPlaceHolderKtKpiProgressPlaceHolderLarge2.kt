/*
 * Shows the large progress KPI skeleton, with the fixed SAP_bubbleTextColor type, inside
 * FioriSkeletonPlaceHolder only when isFeatureReleased() returns true.
 */
package com.sap.cloud.mobile.fiori.compose.skeleton

import androidx.compose.runtime.Composable

/**
 * KPI PROGRESS PLACE HOLDER COMPOSABLES
 */
@SapComposeInternalApi
@Composable
public fun KpiProgressPlaceHolderLarge() {
    if (SkeletonLoadingState.isFeatureReleased()) {
        FioriSkeletonPlaceHolder {
            KpiProgressLargeSkeletonHard(type = SemanticProgressColors.SAP_bubbleTextColor)
        }
    }
}

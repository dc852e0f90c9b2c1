/*
 * Same gated pattern for the small progress KPI skeleton, which always passes SAP_bubbleTextColor
 * as its type.
 */
package com.sap.cloud.mobile.fiori.compose.skeleton

import androidx.compose.runtime.Composable

@SapComposeInternalApi
@Composable
public fun KpiProgressPlaceHolderSmall() {
    if (SkeletonLoadingState.isFeatureReleased()) {
        FioriSkeletonPlaceHolder {
            KpiProgressSmallSkeletonHard(type = SemanticProgressColors.SAP_bubbleTextColor)
        }
    }
}

/*
 * Shows a soft table skeleton inside FioriSkeletonPlaceHolder, and emits nothing unless
 * SkeletonLoadingState.isFeatureReleased() returns true.
 */
package com.sap.cloud.mobile.fiori.compose.skeleton

import androidx.compose.runtime.Composable

/**
 * COMMON PLACE HOLDER COMPOSABLES
 */
@SapComposeInternalApi
@Composable
public fun DataTablePlaceHolder() {
    if (SkeletonLoadingState.isFeatureReleased()) {
        FioriSkeletonPlaceHolder {
            TableSkeletonSoft()
        }
    }
}

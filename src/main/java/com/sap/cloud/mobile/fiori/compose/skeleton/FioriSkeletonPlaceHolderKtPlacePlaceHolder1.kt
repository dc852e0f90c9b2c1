/*
 * Wraps both caller slots in SplitPlaceSkeletonSoft, passing secondContent as its second argument;
 * neither slot is composed when isFeatureReleased() returns false.
 */
package com.sap.cloud.mobile.fiori.compose.skeleton

import androidx.compose.runtime.Composable

/**
 * PLACE PLACE HOLDER COMPOSABLES
 */
@SapComposeInternalApi
@Composable
public fun PlacePlaceHolder(
    firstContent: @Composable () -> Unit,
    secondContent: @Composable () -> Unit
) {
    if (SkeletonLoadingState.isFeatureReleased()) {
        FioriSkeletonPlaceHolder {
            SplitPlaceSkeletonSoft(
                firstContent = firstContent,
                second = secondContent
            )
        }
    }
}

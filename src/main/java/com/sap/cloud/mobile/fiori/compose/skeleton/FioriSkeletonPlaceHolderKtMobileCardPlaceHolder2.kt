/*
 * Shows a mobile card skeleton of the given size, passed on unchanged, at 90% of the available
 * width: 360dp for a 400dp parent. Nothing is composed unless isFeatureReleased() is true.
 */
package com.sap.cloud.mobile.fiori.compose.skeleton

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * MOBILE CARD PLACE HOLDER COMPOSABLES
 */
@SapComposeInternalApi
@Composable
public fun MobileCardPlaceHolder(size: MobileCardPlaceHolderSize) {
    if (SkeletonLoadingState.isFeatureReleased()) {
        FioriSkeletonPlaceHolder(
            modifier = Modifier
                .fillMaxWidth(0.9f)
        ) {
            MobileCardSkeletonHard(size = size)
        }
    }
}

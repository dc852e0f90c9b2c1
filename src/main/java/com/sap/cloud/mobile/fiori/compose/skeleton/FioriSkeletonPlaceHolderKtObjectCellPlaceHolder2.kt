/*
 * Gated object cell skeleton. Padding comes before fillMaxWidth, so the 90% applies to the width
 * left after padding: 400dp less 16dp per side leaves 368dp and a 331.2dp skeleton.
 */
package com.sap.cloud.mobile.fiori.compose.skeleton

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@SapComposeInternalApi
@Composable
public fun ObjectCellPlaceHolder() {
    if (SkeletonLoadingState.isFeatureReleased()) {
        FioriSkeletonPlaceHolder(
            modifier = Modifier
                .padding(horizontal = SapDimensions.M)
                .fillMaxWidth(0.9f)
        ) {
            ObjectCellSkeletonSoft()
        }
    }
}

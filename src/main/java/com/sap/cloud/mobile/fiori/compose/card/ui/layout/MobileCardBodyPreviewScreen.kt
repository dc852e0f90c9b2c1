/*
 * Builds the preview screen for the basic card. It takes a sample card with header and footer and
 * derives a size class from the screen width and height in dp. It turns that size class into grid
 * dimensions and composes the preview body inside the Fiori Horizon theme.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.E2_2
import com.sap.cloud.mobile.fiori.compose.card.ui.grid.MobileCardGrids
import com.sap.cloud.mobile.fiori.compose.card.util.MobileCardDataGenerators
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import com.sap.cloud.mobile.foundation.common.OptionalModuleUtils

/**
 * Preview screen to demo the basic MobileCard
 */
internal class MobileCardBodyPreviewScreen : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // remember keeps the first card across recompositions, so the card object stays the same
        // while the grid dimensions below are recomputed.
        val card = remember {
            MobileCardDataGenerators.cardWithHeaderAndFooter
        }

        val configuration = LocalConfiguration.current
        // The size class follows LocalConfiguration, so rotating or resizing the screen changes
        // the grid dimensions passed to the body.
        val sizeClass = OptionalModuleUtils.computeSizeClass(
            E2_2.b(configuration.screenWidthDp, configuration.screenHeightDp)
        )
        val basicGridDimensions = MobileCardGrids.createBasicGridDimensions(sizeClass)

        FioriTheme.FioriHorizonTheme {

            MobileCardBodyPreviewBody(basicGridDimensions, card)()
        }
    }
}

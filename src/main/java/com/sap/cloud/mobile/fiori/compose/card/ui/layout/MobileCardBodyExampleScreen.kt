/*
 * Builds the demo screen for the card body. It takes the team demo card and derives a size class
 * from the screen width and height in dp. It turns that size class into grid dimensions and
 * composes the example body inside the Fiori Horizon theme.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.E2_2
import com.sap.cloud.mobile.fiori.compose.card.ui.grid.MobileCardGrids
import com.sap.cloud.mobile.fiori.compose.card.util.MobileCardDemoData
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import com.sap.cloud.mobile.foundation.common.OptionalModuleUtils

/**
 * Provide a demonstration for the Card Body.
 */
internal class MobileCardBodyExampleScreen : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // teamCard() is not wrapped in remember, so it runs again on every composition of this
        // screen.
        val card = MobileCardDemoData.teamCard()
        val configuration = LocalConfiguration.current
        // Reading LocalConfiguration ties the size class to the current configuration, so a change
        // in screen size recomposes with new grid dimensions.
        val sizeClass = OptionalModuleUtils.computeSizeClass(
            E2_2.b(configuration.screenWidthDp, configuration.screenHeightDp)
        )
        val basicGridDimensions = MobileCardGrids.createBasicGridDimensions(sizeClass)
        FioriTheme.FioriHorizonTheme {
            MobileCardBodyExampleBody(basicGridDimensions, card)()
        }
    }
}

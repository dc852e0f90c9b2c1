/*
 * Builds the Markdown preview screen. It takes a sample card from MobileCardDataGenerators and
 * derives a size class from the screen width and height in dp. It turns that size class into grid
 * dimensions and composes the Markdown body inside the Fiori Horizon theme.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.E2_2
import com.sap.cloud.mobile.fiori.compose.card.ui.grid.MobileCardGrids
import com.sap.cloud.mobile.fiori.compose.card.util.MobileCardDataGenerators
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import com.sap.cloud.mobile.foundation.common.OptionalModuleUtils

internal class MobileCardBodyMarkdownScreen : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The sample card is read from a generator property on each composition, with no remember
        // around it.
        val card = MobileCardDataGenerators.cardWithKeyValueFooter
        val configuration = LocalConfiguration.current
        // The size class follows LocalConfiguration, so a change in screen size recomposes with
        // new grid dimensions.
        val sizeClass = OptionalModuleUtils.computeSizeClass(
            E2_2.b(configuration.screenWidthDp, configuration.screenHeightDp)
        )
        val basicGridDimensions = MobileCardGrids.createBasicGridDimensions(sizeClass)
        FioriTheme.FioriHorizonTheme {
            MobileCardBodyMarkdownBody(basicGridDimensions, card)()
        }
    }
}

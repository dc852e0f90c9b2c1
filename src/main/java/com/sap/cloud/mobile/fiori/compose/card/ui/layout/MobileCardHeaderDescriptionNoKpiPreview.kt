/*
 * Previews one card built from the icon-rows sample data at a width tied to the current screen.
 * LocalConfiguration yields the screen size in dp, from which the size class and then the grid
 * dimensions follow before the theme is applied.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.E2_2
import com.sap.cloud.mobile.fiori.compose.card.ui.grid.MobileCardGrids
import com.sap.cloud.mobile.fiori.compose.card.util.MobileCardDataGenerators
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import com.sap.cloud.mobile.foundation.common.computeSizeClass

@Composable
fun MobileCardHeaderDescriptionNoKpiPreview() {
    val cardHeader = MobileCardDataGenerators.cardWithIconRows
    val windowSizeClass = computeSizeClass(
        E2_2.b(LocalConfiguration.current.screenWidthDp, LocalConfiguration.current.screenHeightDp)
    )
    val gridConfig = MobileCardGrids.createBasicGridDimensions(windowSizeClass)
    FioriHorizonTheme {
        // fillMaxWidth(1f) makes maxWidth the full width offered by the parent, and
        // calculateItemDimensions sizes items against that width.
        BoxWithConstraints(Modifier.fillMaxWidth(1f)) {
            val (basicCardWidth, _, minHeight, maxHeight) = MobileCardGrids.calculateItemDimensions(maxWidth, gridConfig)
            // The card takes a double-width slot of two basic widths and the gutter, e.g. 2 ×
            // 170dp + 12dp = 352dp, with its height bounded by minHeight and maxHeight.
            FioriMobileCard(
                cardHeader,
                modifier = Modifier.width(basicCardWidth * 2 + gridConfig.gutter),
                cardMinHeight = minHeight,
                cardMaxHeight = maxHeight,
            )
        }
    }
}

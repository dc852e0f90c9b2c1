/*
 * Previews one card whose header uses the markdown-description sample data, sized to the current
 * screen. The screen's width and height in dp lead to a size class, which picks the grid
 * dimensions. BoxWithConstraints then supplies the available width for the per-item sizes.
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
fun MobileCardExtendedHeaderMarkdownPreview() {
    val cardHeader = MobileCardDataGenerators.cardWithMarkdownDescription
    val windowSizeClass = computeSizeClass(
        E2_2.b(LocalConfiguration.current.screenWidthDp, LocalConfiguration.current.screenHeightDp)
    )
    val gridConfig = MobileCardGrids.createBasicGridDimensions(windowSizeClass)
    FioriHorizonTheme {
        BoxWithConstraints(Modifier.fillMaxWidth(1f)) {
            // Only the basic card width and the min and max heights are kept; the second component
            // is dropped.
            val (basicCardWidth, _, minHeight, maxHeight) = MobileCardGrids.calculateItemDimensions(maxWidth, gridConfig)
            // The width spans two basic columns plus one gutter, e.g. 150dp columns and a 16dp
            // gutter give 316dp.
            FioriMobileCard(
                cardHeader,
                modifier = Modifier.width(basicCardWidth * 2 + gridConfig.gutter),
                cardMinHeight = minHeight,
                cardMaxHeight = maxHeight,
            )
        }
    }
}

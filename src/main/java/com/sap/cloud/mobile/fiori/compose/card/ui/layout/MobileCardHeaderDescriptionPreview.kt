/*
 * Previews one card built from the description-rows sample data. The grid configuration is derived
 * from the screen size outside the theme. The card's width and height bounds are then computed
 * inside BoxWithConstraints from the width actually available.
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
fun MobileCardHeaderDescriptionPreview() {
    val cardHeader = MobileCardDataGenerators.cardWithDescriptionRows
    // LocalConfiguration is read during composition, so a rotation or resize recomposes this
    // preview and recomputes the size class.
    val windowSizeClass = computeSizeClass(
        E2_2.b(LocalConfiguration.current.screenWidthDp, LocalConfiguration.current.screenHeightDp)
    )
    val gridConfig = MobileCardGrids.createBasicGridDimensions(windowSizeClass)
    FioriHorizonTheme {
        BoxWithConstraints(Modifier.fillMaxWidth(1f)) {
            val (basicCardWidth, _, minHeight, maxHeight) = MobileCardGrids.calculateItemDimensions(maxWidth, gridConfig)
            // The card is two basic columns plus a gutter wide: with 140dp columns and a 16dp
            // gutter it is 296dp wide.
            FioriMobileCard(
                cardHeader,
                modifier = Modifier.width(basicCardWidth * 2 + gridConfig.gutter),
                cardMinHeight = minHeight,
                cardMaxHeight = maxHeight,
            )
        }
    }
}

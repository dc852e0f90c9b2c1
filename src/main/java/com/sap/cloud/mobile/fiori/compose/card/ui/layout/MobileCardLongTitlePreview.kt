/*
 * Renders the long-title sample card two grid columns wide inside the Fiori Horizon theme. The
 * screen size from the current configuration selects a size class, and the size class selects the
 * grid dimensions. The full-width box's constraint then yields the item dimensions, which give the
 * card its width and its height bounds.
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
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import com.sap.cloud.mobile.foundation.common.OptionalModuleUtils

/**
 * Preview of a card that spans two columns with a long title.
 */
@Composable
fun MobileCardLongTitlePreview() {
    val fioriMobileCardData = MobileCardDataGenerators.longTitleCardData

    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val screenHeightDp = LocalConfiguration.current.screenHeightDp
    // Both dp values pass through E2_2.b, and computeSizeClass maps that result to the size class
    // the grid is built from.
    val screenSizeClass = OptionalModuleUtils.computeSizeClass(E2_2.b(screenWidthDp, screenHeightDp))
    val gridDimensions = MobileCardGrids.createBasicGridDimensions(screenSizeClass)

    FioriTheme.FioriHorizonTheme {
        BoxWithConstraints(modifier = Modifier.fillMaxWidth(1.0f)) {
            // this.maxWidth is the box constraint; from here on the local name maxWidth holds item
            // dimensions, not a width.
            val maxWidth =
                MobileCardGrids.calculateItemDimensions(this.maxWidth, gridDimensions)

            // Two columns: two basic card widths plus the gutter between them
            val resolvedWidth =
                maxWidth.basicCardWidth * 2 + gridDimensions.gutter

            // With a basic card width of 160.dp and a 16.dp gutter, the card is 336.dp wide.
            val cardModifier =
                Modifier
                    .width(resolvedWidth)

            fioriMobileCard(
                cardData = fioriMobileCardData,
                modifier = cardModifier,
                minHeight = maxWidth.minHeight,
                maxHeight = maxWidth.maxHeight,
                )
        }
    }
}

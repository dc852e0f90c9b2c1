/*
 * Previews FioriMobileCard with the tag-rows sample card at a width of two basic grid columns.
 * Grid dimensions follow from a size class computed from the screen size in dp. Inside a full-size
 * BoxWithConstraints, the available maxWidth gives the column width and the height limits handed
 * to the card.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.E2_2
import com.sap.cloud.mobile.fiori.compose.card.ui.grid.MobileCardGrids
import com.sap.cloud.mobile.fiori.compose.card.util.MobileCardDataGenerators
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import com.sap.cloud.mobile.foundation.common.OptionalModuleUtils

/**
 * Because it reads LocalConfiguration, this must be called from composition, and each
 * recomposition rebuilds the grid.
 */
@Composable
internal fun MobileCardHeaderNoKpiPreview() {
    val cardModel = MobileCardDataGenerators.cardWithTagRows
    // E2_2.b turns the screen width and height in dp into the input for computeSizeClass. The
    // resulting size class selects the grid and its gutter.
    val gridLayout = MobileCardGrids.createBasicGridDimensions(
        sizeClass =
            OptionalModuleUtils.computeSizeClass(
                E2_2
                    .b(
                        LocalConfiguration.current.screenWidthDp,
                        LocalConfiguration.current.screenHeightDp,
                    ),
            ),
    )

    FioriHorizonTheme {
        // Filling the maximum size makes maxWidth match the full preview width that the columns
        // are split from.
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            // The item dimensions follow the box's measured width, so the card scales with the
            // space it is given.
            val dimensions = MobileCardGrids.calculateItemDimensions(maxWidth, gridLayout)
            // width of two basic cards and the gutter between them
            val itemWidth = dimensions.basicCardWidth * 2 + gridLayout.gutter
            // For example, a basicCardWidth of 170.dp plus a 16.dp gutter yields 356.dp. The
            // height is allowed to grow between the computed minimum and maximum.
            FioriMobileCard(
                cardModel = cardModel,
                modifier = Modifier.width(itemWidth),
                minHeight = dimensions.minHeight,
                maxHeight = dimensions.maxHeight,
            )
        }
    }
}

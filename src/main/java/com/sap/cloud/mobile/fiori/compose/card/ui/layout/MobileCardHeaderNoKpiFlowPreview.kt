/*
 * Shows a preview of FioriMobileCard using the compact-rows sample card, laid out to cover two
 * basic grid columns plus their gutter. A size class derived from the screen size picks the grid.
 * The item dimensions are then calculated from the maxWidth inside a full-size BoxWithConstraints
 * and fed to the card.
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
 * This reads LocalConfiguration, so it must be composed. The grid is recomputed on every
 * recomposition of this body.
 */
@Composable
internal fun MobileCardHeaderNoKpiFlowPreview() {
    val cardModel = MobileCardDataGenerators.cardWithCompactRows
    // Screen width and height in dp are passed to E2_2.b. Its result feeds computeSizeClass, which
    // decides the gutter and column layout used below.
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
        // This box fills the available space, so maxWidth reflects the preview area rather than a
        // fixed value.
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            // Column widths and the minimum and maximum card heights are derived here from the
            // measured width, not the screen width.
            val dimensions = MobileCardGrids.calculateItemDimensions(maxWidth, gridLayout)
            // width of two basic cards and the gutter between them
            val itemWidth = dimensions.basicCardWidth * 2 + gridLayout.gutter
            // With a basicCardWidth of 150.dp and a gutter of 12.dp, the card is 312.dp wide. Its
            // height stays within the grid's bounds.
            FioriMobileCard(
                cardModel = cardModel,
                modifier = Modifier.width(itemWidth),
                minHeight = dimensions.minHeight,
                maxHeight = dimensions.maxHeight,
            )
        }
    }
}

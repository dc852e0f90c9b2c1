/*
 * Provides two previews of a double-width card. A public overload takes the grid dimensions and
 * card data from its caller. An internal no-argument overload derives the grid from the current
 * screen and uses the empty-rows sample data. Both size the card from calculateItemDimensions
 * against the available width, giving it two basic widths plus the gutter and the computed height
 * bounds.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.E2_2
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardData
import com.sap.cloud.mobile.fiori.compose.card.ui.grid.BasicGridDimensions
import com.sap.cloud.mobile.fiori.compose.card.ui.grid.MobileCardGrids
import com.sap.cloud.mobile.fiori.compose.card.util.MobileCardDataGenerators
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import com.sap.cloud.mobile.foundation.common.OptionalModuleUtils

/**
 * Reads no screen configuration itself, so the caller decides the grid; fillMaxWidth(1f) makes
 * maxWidth the parent's full width.
 */
@Composable
fun MobileCardHeaderKpiOnlyPreview(
    gridConfig: BasicGridDimensions,
    cardHeader: MobileCardData
) {
    FioriHorizonTheme {
        BoxWithConstraints(Modifier.fillMaxWidth(1f)) {
            val (basicCardWidth, _, minHeight, maxHeight) = MobileCardGrids.calculateItemDimensions(maxWidth, gridConfig)
            FioriMobileCard(
                cardHeader,
                modifier = Modifier.width(basicCardWidth * 2 + gridConfig.gutter),
                cardMinHeight = minHeight,
                cardMaxHeight = maxHeight,
            )
        }
    }
}

/**
 * Mobile card header preview with a KPI only
 */
@Composable
internal fun MobileCardHeaderKpiOnlyPreview() {
    val cardHeader = MobileCardDataGenerators.cardWithEmptyRows

    // Configure the grid dimensions based on current screen configuration
    val sizeClass = OptionalModuleUtils.computeSizeClass(
        E2_2.b(
            LocalConfiguration.current.screenWidthDp,
            LocalConfiguration.current.screenHeightDp,
        )
    )

    val gridConfig = MobileCardGrids.createBasicGridDimensions(sizeClass)

    FioriHorizonTheme {
        // fillMaxSize also takes the full height, but only maxWidth is used for sizing.
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            // The result is kept as one object and read by field name instead of being
            // destructured; for example, a 160dp basic width and a 16dp gutter give a 336dp item.
            val dimensions = MobileCardGrids.calculateItemDimensions(maxWidth, gridConfig)
            // width of two basic cards and the gutter between them
            val itemWidth = dimensions.basicCardWidth * 2 + gridConfig.gutter
            FioriMobileCard(
                cardModel = cardHeader,
                modifier = Modifier.width(itemWidth),
                minHeight = dimensions.minHeight,
                maxHeight = dimensions.maxHeight,
            )
        }
    }
}

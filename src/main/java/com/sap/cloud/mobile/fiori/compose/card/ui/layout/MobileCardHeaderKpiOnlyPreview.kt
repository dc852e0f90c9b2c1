package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardData
import com.sap.cloud.mobile.fiori.compose.card.ui.grid.BasicGridDimensions
import com.sap.cloud.mobile.fiori.compose.card.ui.grid.MobileCardGrids
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

/**
 * The grid dimensions and card data come from the caller rather than the device configuration, so
 * the same input always yields the same layout rules.
 */
@Composable
fun MobileCardHeaderKpiOnlyPreview(
    gridConfig: BasicGridDimensions,
    cardHeader: MobileCardData
) {
    FioriHorizonTheme {
        BoxWithConstraints(Modifier.fillMaxWidth(1f)) {
            val (basicCardWidth, _, minHeight, maxHeight) = MobileCardGrids.calculateItemDimensions(maxWidth, gridConfig)
            // The card spans two basic columns plus the gutter between them, and its height is
            // bounded by the computed min and max.
            FioriMobileCard(
                cardHeader,
                modifier = Modifier.width(basicCardWidth * 2 + gridConfig.gutter),
                cardMinHeight = minHeight,
                cardMaxHeight = maxHeight,
            )
        }
    }
}

/*
 * Stores a caller-supplied grid layout and card data, and draws one FioriMobileCard spanning two
 * basic grid columns when invoked inside a BoxWithConstraints scope. Unlike the standalone
 * previews, it takes the grid from the caller instead of deriving it from the screen size.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardData
import com.sap.cloud.mobile.fiori.compose.card.ui.grid.BasicGridDimensions
import com.sap.cloud.mobile.fiori.compose.card.ui.grid.MobileCardGrids

/**
 * Preview content for the MobileCardHeader preview.
 */
internal class MobileCardHeaderPreviewContent(
    private val gridLayout: BasicGridDimensions,
    private val cardModel: MobileCardData,
) {
    /**
     * As an extension operator, this can only be called with a BoxWithConstraintsScope receiver,
     * and that receiver supplies the maxWidth read below.
     */
    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        // The dimensions are recalculated from maxWidth on each call, so one instance fits any box
        // width.
        val dimensions = MobileCardGrids.calculateItemDimensions(maxWidth, gridLayout)
        // width of two basic cards and the gutter between them
        val itemWidth = dimensions.basicCardWidth * 2 + gridLayout.gutter
        // A basicCardWidth of 150.dp and a 12.dp gutter give a 312.dp card. The height limits come
        // directly from the computed dimensions.
        FioriMobileCard(
            cardModel = cardModel,
            modifier = Modifier.width(itemWidth),
            minHeight = dimensions.minHeight,
            maxHeight = dimensions.maxHeight,
        )
    }
}

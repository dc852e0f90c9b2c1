/*
 * Sizes the Markdown preview card from the box's maximum width and composes it with
 * fioriMobileCard. MobileCardGrids turns that width and the grid configuration into a basic card
 * width and a height range. The card spans two basic widths joined by one gutter, and the height
 * range is passed through unchanged.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.v0_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardData
import com.sap.cloud.mobile.fiori.compose.card.ui.grid.BasicGridDimensions
import com.sap.cloud.mobile.fiori.compose.card.ui.grid.MobileCardGrids

/**
 * BoxWithConstraints content showing the Markdown preview card sized from the grid
 */
internal class MobileCardBodyMarkdownBoxContent(
    private val gridConfig: BasicGridDimensions,
    private val card: MobileCardData
) : @Composable BoxWithConstraintsScope.() -> Unit {
    @Composable
    override fun invoke(scope: BoxWithConstraintsScope) {
        with(scope) {
            val boxWidth = maxWidth
            val itemDimensions = MobileCardGrids.calculateItemDimensions(boxWidth, gridConfig)
            // For example, a basic card width of 150.dp and a gutter of 12.dp give 150 * 2 + 12 =
            // 312.dp.
            val cardWidth = itemDimensions.basicCardWidth * 2 + gridConfig.gutter
            fioriMobileCard(
                card,
                modifier = v0_2.u(Modifier, cardWidth),
                minHeight = itemDimensions.minHeight,
                maxHeight = itemDimensions.maxHeight
            )
        }
    }
}

/*
 * Captures the title, subtitle, modifier, items and callbacks of the to-approve carousel so that
 * composable call can be handed around as one @Composable lambda object.
 */
package com.sap.ariba.ibx.ui.home.compose

import W.b_2
import androidx.compose.runtime.Composable
import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem

internal class ToApproveCarouselContent(
    private val title: String,
    private val subtitle: String,
    private val modifier: b_2,
    private val items: List<RequisitionItem>,
    private val onViewAll: () -> Unit,
    private val onItemClick: (String) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        HomeComposables.ToApproveCarousel(
            title = title,
            subtitle = subtitle,
            modifier = modifier,
            items = items,
            onViewAll = onViewAll,
            onItemClick = onItemClick
        )
    }
}

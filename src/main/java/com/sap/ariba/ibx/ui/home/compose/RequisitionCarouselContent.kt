/*
 * Captures every argument of the requisition carousel so that composable call can be handed around
 * as one @Composable lambda object. The mapper is passed through untouched.
 */
package com.sap.ariba.ibx.ui.home.compose

import W.b_2
import androidx.compose.runtime.Composable
import com.sap.ariba.ibx.data.dto.requisition.RequisitionListItem
import com.sap.ariba.ibx.domain.mapper.RequisitionUiItemMapper

internal class RequisitionCarouselContent(
    private val title: String,
    private val subtitle: String,
    private val modifier: b_2,
    private val requisitions: List<RequisitionListItem>,
    private val mapper: RequisitionUiItemMapper,
    private val onViewAll: () -> Unit,
    private val onItemClick: (String) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        HomeComposables.RequisitionCarousel(
            title = title,
            subtitle = subtitle,
            modifier = modifier,
            requisitions = requisitions,
            mapper = mapper,
            onViewAll = onViewAll,
            onItemClick = onItemClick
        )
    }
}

/*
 * Renders one row of the requested-items list by its index. The loading cell becomes a progress
 * card, a data cell becomes a Fiori mobile card, and any other cell type renders nothing.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequesteditems

import app.ui.model.CardCell
import app.ui.model.CardCellBase
import model.LoadingCardCell
import app.ui.model.RequestedItemCardId
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.ariba.ibx.sarm.presentation.common.buildCardData
import com.sap.cloud.mobile.fiori.compose.card.ui.layout.FioriMobileCard as d

internal class RequestedItemsCell(
    private val items: List<CardCellBase>,
    private val onItemClick: (RequestedItemCardId) -> Unit
) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // index must lie within the bounds of items, or the lookup throws.
        when (val item = items[index]) {
            LoadingCardCell -> ProgressCard()

            is CardCell -> item.cardData.let {
                // The adapter is remembered per onItemClick, so it is rebuilt only when the
                // callback changes.
                val onClick = remember(onItemClick) { RequestedItemClickAdapter(onItemClick) }
                // The card reports a generic id, which is cast here to RequestedItemCardId; any
                // other type throws ClassCastException.
                d(buildCardData(it) { id -> onClick(id as RequestedItemCardId) })
            }

            else -> Unit
        }
    }
}

/*
 * Click handler for a requested item card. It sends REQUESTED_ITEM_DETAILS through state.b, then
 * navigates with state.c to a route built from the card's ids. Either cast throws if the field
 * holds another type.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.home

import com.sap.ariba.ibx.sarm.presentation.screen.home.HomeScreenActions as i
import androidx.navigation.NavHostController
import com.sap.ariba.ibx.sarm.feedback.AlchemerEvent
import app.engagement.AlchemerEngager
import app.ui.model.RequestedItemCardId

/** Reports the item click and opens the line item details. */
internal class RequestedItemClickAction(
    private val state: i,
) : (RequestedItemCardId) -> Unit {
    override fun invoke(card: RequestedItemCardId) {
        with(state) {
            (b as AlchemerEngager).engage(AlchemerEvent.REQUESTED_ITEM_DETAILS)
            // The parts are joined with slashes: requisitionId R1, lineItemId L2 and
            // lineItemNumber 3 give lineItemDetails/R1/L2/3.
            val lineItemNumber = card.lineItemNumber.toString()
            (c as NavHostController).navigate(
                "lineItemDetails" +
                        "/" + card.requisitionId +
                        "/" + card.lineItemId +
                        "/" + lineItemNumber,
            )
        }
    }
}

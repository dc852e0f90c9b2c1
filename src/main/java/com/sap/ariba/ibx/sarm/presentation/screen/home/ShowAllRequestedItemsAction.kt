package com.sap.ariba.ibx.sarm.presentation.screen.home

import com.sap.ariba.ibx.sarm.presentation.screen.home.HomeScreenActions as i
import androidx.navigation.NavHostController
import com.sap.ariba.ibx.sarm.feedback.AlchemerEvent
import com.sap.ariba.ibx.sarm.presentation.navigation.navigateToSubGraph
import app.engagement.AlchemerEngager

/** Reports the "show all" click and opens the requests graph. */
internal class ShowAllRequestedItemsAction(
    private val state: i,
) : () -> Unit {
    override fun invoke() {
        // b must be an AlchemerEngager and c an NavHostController, or the casts throw. The event is sent before
        // navigating.
        with(state) {
            (b as AlchemerEngager).engage(AlchemerEvent.SHOW_ALL_REQUESTED_ITEM_PRESSED)
            navigateToSubGraph(c as NavHostController, "requestsSubGraph")
        }
    }
}

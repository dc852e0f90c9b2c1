package com.sap.ariba.ibx.sarm.presentation.screen.home

import com.sap.ariba.ibx.sarm.presentation.screen.home.HomeScreenActions as i
import com.sap.ariba.ibx.sarm.presentation.shared.requesteditems.RequestedItemsFirstPageViewModel

/** Reloads the requested items after an error. */
internal class RequestedItemsRetryAction(
    private val holder: i,
) : () -> Unit {
    /**
     * holder.d must be a RequestedItemsFirstPageViewModel, or this throws ClassCastException.
     */
    override fun invoke() {
        (holder.d as RequestedItemsFirstPageViewModel).reloadMyRequests()
    }
}

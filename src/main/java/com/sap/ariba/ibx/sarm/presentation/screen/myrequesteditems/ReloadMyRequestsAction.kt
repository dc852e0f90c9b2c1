/*
 * Callback that forwards a refresh to reloadMyRequests on the first-page ViewModel; the loaded
 * screen uses it as onRefresh.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequesteditems

import com.sap.ariba.ibx.sarm.presentation.shared.requesteditems.RequestedItemsFirstPageViewModel

internal class ReloadMyRequestsAction(
    private val actions: RequestedItemsFirstPageViewModel
) : () -> Unit {

    override fun invoke() {
        actions.reloadMyRequests()
    }
}

/*
 * Callback that forwards a pull-to-refresh gesture to the first-page ViewModel's pullToRefresh,
 * and keeps no state of its own.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequesteditems

import com.sap.ariba.ibx.sarm.presentation.shared.requesteditems.RequestedItemsFirstPageViewModel

internal class PullToRefreshRequestAction(
    private val actions: RequestedItemsFirstPageViewModel
) : () -> Unit {

    override fun invoke() {
        actions.pullToRefresh()
    }
}

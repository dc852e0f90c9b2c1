package com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails

import lineitemactions.PullToRefreshAction

/**
 * Uses the same id and token arguments as the initial load, but dispatches a distinct action.
 */
suspend fun LineItemDetailsViewModel.pullToRefresh(lineItemId: String, pageToken: String) =
    store.dispatch(PullToRefreshAction(lineItemId, pageToken))

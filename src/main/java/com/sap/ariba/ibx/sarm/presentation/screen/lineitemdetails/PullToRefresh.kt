package com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails

import app.player.base.PullToRefreshAction

/**
 * Uses the same id and token arguments as the initial load, but dispatches a distinct action.
 */
suspend fun LineItemDetailsViewModel.pullToRefresh(lineItemId: String, pageToken: String) =
    store.dispatch(PullToRefreshAction(requisitionId = pageToken, lineItemId = lineItemId))

package com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails

import app.player.base.InitialLoadAction

/**
 * Returns whatever dispatch returns, and sends the item id and page token unchanged.
 */
suspend fun LineItemDetailsViewModel.initialLoad(lineItemId: String, pageToken: String) =
    store.dispatch(InitialLoadAction(requisitionId = pageToken, lineItemId = lineItemId))

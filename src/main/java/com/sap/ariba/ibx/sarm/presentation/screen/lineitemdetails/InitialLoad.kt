package com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails

import lineitemactions.InitialLoadAction

/**
 * Returns whatever dispatch returns, and sends the item id and page token unchanged.
 */
suspend fun LineItemDetailsViewModel.initialLoad(lineItemId: String, pageToken: String) =
    store.dispatch(InitialLoadAction(lineItemId, pageToken))

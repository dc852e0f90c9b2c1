package com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails

import app.player.base.ReloadAction

/**
 * Uses the same arguments as pull-to-refresh, but dispatches a distinct reload action.
 */
suspend fun LineItemDetailsViewModel.reloadData(lineItemId: String, pageToken: String) =
    store.dispatch(ReloadAction(requisitionId = pageToken, lineItemId = lineItemId))

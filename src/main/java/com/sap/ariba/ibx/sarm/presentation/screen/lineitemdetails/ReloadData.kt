/*
 * Dispatches a reload of one line item's data from the view model scope.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails

import app.player.base.ReloadAction
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Sends pageToken as the requisitionId and returns the launched job.
 */
fun LineItemDetailsViewModel.reloadData(lineItemId: String, pageToken: String) =
    viewModelScope.launch { store.dispatch(ReloadAction(requisitionId = pageToken, lineItemId = lineItemId)) }

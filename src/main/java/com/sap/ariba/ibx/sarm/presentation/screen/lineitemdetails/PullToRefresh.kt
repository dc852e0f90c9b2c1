/*
 * Dispatches a pull-to-refresh for one line item from the view model scope.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails

import app.player.base.PullToRefreshAction
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Sends pageToken as the requisitionId and returns the launched job.
 */
fun LineItemDetailsViewModel.pullToRefresh(lineItemId: String, pageToken: String) =
    viewModelScope.launch { store.dispatch(PullToRefreshAction(requisitionId = pageToken, lineItemId = lineItemId)) }

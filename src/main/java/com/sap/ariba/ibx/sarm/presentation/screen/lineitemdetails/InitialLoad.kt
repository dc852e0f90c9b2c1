package com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails

import app.player.base.InitialLoadAction
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Dispatches in the view model's scope and returns the job; sends the item id and page token
 * unchanged.
 */
fun LineItemDetailsViewModel.initialLoad(lineItemId: String, pageToken: String) =
    viewModelScope.launch { store.dispatch(InitialLoadAction(requisitionId = pageToken, lineItemId = lineItemId)) }

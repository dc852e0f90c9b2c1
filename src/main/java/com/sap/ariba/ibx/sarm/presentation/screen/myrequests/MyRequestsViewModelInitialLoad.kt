package com.sap.ariba.ibx.sarm.presentation.screen.myrequests

import androidx.lifecycle.viewModelScope
import app.state4.InitAction
import kotlinx.coroutines.launch

/**
 * Dispatches InitAction for the first load; it runs in viewModelScope, so it is cancelled with it.
 */
internal fun MyRequestsViewModel.initialLoad() {
  viewModelScope.launch { store.dispatch(InitAction) }
}

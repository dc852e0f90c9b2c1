/*
 * Reload dispatches ResetAction from a viewModelScope coroutine, so it is cancelled with the view
 * model.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequests

import androidx.lifecycle.viewModelScope
import app.state4.ResetAction
import kotlinx.coroutines.launch

internal fun MyRequestsViewModel.reload() {
  viewModelScope.launch { store.dispatch(ResetAction) }
}

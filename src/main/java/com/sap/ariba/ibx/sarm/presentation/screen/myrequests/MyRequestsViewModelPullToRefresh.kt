/*
 * Pull-to-refresh dispatches ResumeAction from a viewModelScope coroutine, so it is cancelled with
 * the view model.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequests

import androidx.lifecycle.viewModelScope
import app.state4.ResumeAction
import kotlinx.coroutines.launch

internal fun MyRequestsViewModel.pullToRefresh() {
  viewModelScope.launch { store.dispatch(ResumeAction) }
}

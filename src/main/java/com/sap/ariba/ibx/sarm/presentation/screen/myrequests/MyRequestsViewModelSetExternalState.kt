/*
 * Passes a NetworkOperation held outside the store into it by dispatching CopyExternalState,
 * launched in viewModelScope.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequests

import androidx.lifecycle.viewModelScope
import app.state.NetworkOperation
import app.state4.CopyExternalState
import kotlinx.coroutines.launch

internal fun MyRequestsViewModel.setExternalState(networkOperation: NetworkOperation) {
  viewModelScope.launch { store.dispatch(CopyExternalState(networkOperation)) }
}

package com.sap.ariba.ibx.sarm.presentation.screen.myrequests

import app.state.NetworkOperation
import app.state4.CopyExternalState

/**
 * The caller's NetworkOperation reaches the store only inside a CopyExternalState action.
 */
internal suspend fun runSetExternalState(
  viewModel: MyRequestsViewModel,
  networkOperation: NetworkOperation
) = viewModel.store.dispatch(CopyExternalState(networkOperation))

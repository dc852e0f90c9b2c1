package com.sap.ariba.ibx.sarm.presentation.screen.myrequests

import app.state4.InitAction

/**
 * Suspends until the store finishes dispatching InitAction for the first load.
 */
internal suspend fun runInitialLoad(
  viewModel: MyRequestsViewModel
) = viewModel.store.dispatch(InitAction)

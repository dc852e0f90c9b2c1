package com.sap.ariba.ibx.sarm.presentation.screen.myrequests

import app.state4.ResetAction

/**
 * Reload sends ResetAction, unlike pull-to-refresh, which sends ResumeAction.
 */
internal suspend fun runReload(
  viewModel: MyRequestsViewModel
) = viewModel.store.dispatch(ResetAction)

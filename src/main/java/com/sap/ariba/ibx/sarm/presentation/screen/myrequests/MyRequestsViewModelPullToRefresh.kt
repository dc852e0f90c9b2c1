package com.sap.ariba.ibx.sarm.presentation.screen.myrequests

import app.state4.ResumeAction

/**
 * Pull-to-refresh sends ResumeAction; a full reload sends ResetAction instead.
 */
internal suspend fun runPullToRefresh(
  viewModel: MyRequestsViewModel
) = viewModel.store.dispatch(ResumeAction)

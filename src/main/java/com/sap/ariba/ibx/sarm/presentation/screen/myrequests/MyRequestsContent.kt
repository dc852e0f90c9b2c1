package com.sap.ariba.ibx.sarm.presentation.screen.myrequests

import app.state.NetworkOperation
import errors.ErrorInfo

/**
 * error is nullable, so content can be built without any ErrorInfo.
 */
data class MyRequestsContent(
  val uiModels: NetworkOperation,
  val error: ErrorInfo?
)

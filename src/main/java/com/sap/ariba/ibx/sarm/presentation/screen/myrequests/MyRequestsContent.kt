package com.sap.ariba.ibx.sarm.presentation.screen.myrequests

import app.state.NetworkOperation
import errors.ErrorMessage

/**
 * error is nullable, so content can be built without any ErrorMessage.
 */
data class MyRequestsContent(
  val uiModels: NetworkOperation,
  val error: ErrorMessage?
)

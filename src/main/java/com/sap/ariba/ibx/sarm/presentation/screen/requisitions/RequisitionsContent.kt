/*
 * Pairs the list's network operation with an optional error message for the screen.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.requisitions

import errors.ErrorMessage
import app.state.NetworkOperation

data class RequisitionsContent(
    val uiModels: NetworkOperation,
    val error: ErrorMessage? = null,
)

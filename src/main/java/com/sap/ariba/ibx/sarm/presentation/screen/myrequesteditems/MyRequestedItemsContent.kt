/*
 * Pairs the operation the screen draws with an optional error banner.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequesteditems

import app.state.NetworkOperation
import errors.ErrorMessage

data class MyRequestedItemsContent(val uiModels: NetworkOperation, val error: ErrorMessage? = null)

/*
 * Holds the home screen's list of requested-item sections and an optional error.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.home

import app.state.ErrorState
import app.ui.model.RequestedItems

data class HomeContent(
    val uiModels: List<RequestedItems>,
    val error: ErrorState?
)

package com.sap.ariba.ibx.ui.details

import app.screen.GenericScreenUiData
import app.screen.ToolbarUiState
import app.screen.UiState
import snackbar.SnackBarEvent

/** The content's state under the details screen's name. */
val GenericScreenUiData.state: UiState get() = contentState

/** The toolbar (its title and actions) under the details screen's name. */
val GenericScreenUiData.title: ToolbarUiState get() = toolbarState

/** The loaded content under the details screen's name: its rows are [ProductDetailsData.items]. */
typealias ProductDetailsData = DetailsUiData

/** A punch-out the demo does not allow (reported through the view model's event flow). */
data object PunchOutError : SnackBarEvent

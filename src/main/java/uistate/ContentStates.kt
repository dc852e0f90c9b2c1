package uistate

/** A screen's content states under the names the product details screen uses. */
typealias LoadingState = app.screen.LoadingContentState
typealias ErrorState = app.screen.ErrorContentState
typealias SuccessState = app.screen.ResultContentState

/** The same states under the names the non-catalog screen uses: a loading state shows its [ContentState.content]. */
typealias UiState = app.screen.UiState
typealias ContentState = app.screen.LoadingContentState
/** Loading with a message: the cart being read or the item being added, while back is ignored. */
typealias InProgressContent = com.sap.ariba.ibx.ui.state.MessageLoadingType
typealias DefaultMessage = app.screen.LoadingTypeDefault
typealias NoMessage = app.screen.LoadingTypeSilent

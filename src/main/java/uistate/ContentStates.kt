package uistate

/** A screen's content states under the names the product details screen uses. */
typealias LoadingState = app.screen.LoadingContentState
typealias ErrorState = app.screen.ErrorContentState
typealias SuccessState = app.screen.ResultContentState

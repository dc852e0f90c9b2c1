package uistate

import app.screen.LoadingContentState
import app.screen.UiState

/** A screen's content while it loads as a whole (the accounting form's loading state). */
val ScreenLoading: UiState = LoadingContentState()

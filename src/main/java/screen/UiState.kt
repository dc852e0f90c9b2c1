package screen

/** The content state of a screen, under the package name the cart screen imports. */
typealias UiState = app.screen.UiState

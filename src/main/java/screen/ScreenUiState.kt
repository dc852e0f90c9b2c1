package screen

/** A screen's state holding only its content state (the accounting section's). */
typealias ScreenUiState = app.screen.AccountingScreenUiData

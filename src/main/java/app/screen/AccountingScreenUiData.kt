/*
 * Screen data that holds only a content state, with no toolbar.
 */
package app.screen

data class AccountingScreenUiData(
    val contentState: UiState
)

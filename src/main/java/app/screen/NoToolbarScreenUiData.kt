/*
 * Screen data that holds only a content state, with no toolbar state.
 */
package app.screen

data class NoToolbarScreenUiData(
    val contentState: UiState
)

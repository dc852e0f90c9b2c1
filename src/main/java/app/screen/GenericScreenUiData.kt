/*
 * Screen data that pairs a toolbar state with a content state.
 */
package app.screen

data class GenericScreenUiData(
    val toolbarState: ToolbarUiState,
    val contentState: UiState
)

package app.screen

/**
 * Every field has a default, so ToolbarUiState() has an empty title and no icons or menu items.
 */
data class ToolbarUiState(
    val title: String = "",
    val actionIcons: List<Any> = emptyList(),
    val overflowMenuItems: List<Any?> = emptyList()
)

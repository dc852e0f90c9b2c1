package app.screen

/**
 * Every field has a default, so ToolbarUiState() has an empty title and no icons or menu items.
 */
data class ToolbarUiState(
    val title: String = "",
    val actionIcons: List<Any> = emptyList(),
    val overflowMenuItems: List<Any?> = emptyList()
) {
    /** The same state under the details screen's names: the icons beside the title and the overflow menu's entries. */
    constructor(primaryActionsItems: List<Any>, title: String, secondaryActionsItems: List<Any?> = emptyList()) :
        this(title, primaryActionsItems, secondaryActionsItems)
}

package app.screen

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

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

/** What a toolbar menu entry shows: its icon and its label. */
data class MenuItemInfo(@DrawableRes val iconRes: Int, @StringRes val labelRes: Int)

/** An entry of a toolbar's overflow menu (ToolbarUiState.overflowMenuItems). */
abstract class OverflowMenuItem(val info: MenuItemInfo) : ToolbarContent()

/** The menu's main entry: its first button (the product details' favourite entry). */
abstract class PrimaryMenuItem(info: MenuItemInfo) : OverflowMenuItem(info)

/** The menu's main entry in its second form (the favourite entry once the product is a favourite). */
abstract class SecondaryMenuItem(info: MenuItemInfo) : OverflowMenuItem(info)

/** A further action of the menu (share). */
abstract class ActionMenuItem(info: MenuItemInfo) : OverflowMenuItem(info)

/*
 * Renders a Material 3 dropdown menu styled with Fiori colors, dimensions and text styles, plus an
 * overflow button that opens it. OverflowDropdownButton holds the expanded flag and passes it, a
 * dismiss callback and a scroll state into FioriDropdownMenu. FioriDropdownMenu turns each list
 * entry into either a divider (for null) or a FioriDropdownMenuItem. Each item places MenuItemText
 * and MenuItemIcon in its slots. A click plays the click sound, reports the item and then calls
 * the dismiss callback. Escape also dismisses the menu, and a focused item gets a border from
 * IconButtonFocusedModifier.
 */
package com.sap.cloud.mobile.fiori.compose.dropdownmenu

import android.view.SoundEffectConstants

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties

import com.sap.cloud.mobile.fiori.compose.common.FioriDivider
import com.sap.cloud.mobile.fiori.compose.common.FioriDividerPadding
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

import dimension.MenuDimensions

import palette.MenuColors

import typography.MenuTextStyles

/**
 * Null entries in menuItems mark divider positions, so their order in the list is the order drawn;
 * every item is rendered unselected, and the same callbacks are shared by all items.
 */
@Composable
public fun FioriDropdownMenu(
    menuItems: List<FioriMenuItem?>,
    isExpanded: Boolean,
    onDismissRequest: () -> Unit,
    onItemClick: (FioriMenuItem) -> Unit,
    offset: DpOffset,
    scrollState: ScrollState,
    properties: PopupProperties,
    modifier: Modifier = Modifier
) {
    val colors = dropdownMenuColors()
    val dimensions = MenuDimensions(8.dp, 48.dp, DropdownMenuItemContentPadding)
    val textStyles = dropdownMenuTextStyles()
    // Built as a lambda so the divider and item composables run inside the DropdownMenu column
    // rather than here.
    val content: @Composable ColumnScope.() -> Unit = {
        menuItems.forEach { menuItem ->
            if (menuItem == null) {
                MenuDivider(dimensions)
            } else {
                FioriDropdownMenuItem(
                    menuItem = menuItem,
                    onDismissRequest = onDismissRequest,
                    onItemClick = onItemClick,
                    isSelected = false,
                    colors = colors,
                    textStyles = textStyles,
                    contentPadding = DropdownMenuItemContentPadding
                )
            }
        }
    }

    // A list of only nulls or an empty list returns before DropdownMenu is called, so no popup
    // appears even when isExpanded is true.
    if (menuItems.none { it != null }) return // skip rendering empty menu

    // Padding is counted twice, once for the top and once for the bottom of the menu.
    val verticalPadding = dimensions.verticalPadding().value * 2
    // Null entries are dividers and do not count as items
    val nullCount = menuItems.count { it == null }
    // For example, five entries with two nulls give 5 − 2 = 3 visible items.
    val visibleItemCount = minOf(Int.MAX_VALUE, menuItems.size - nullCount)

    // Minimum height is item height times the number of non-null items, plus both paddings. Dividers
    // add nothing to this sum; the menu grows to fit them. With three items and one divider it is
    // at least 3 × item height + 2 × padding.
    DropdownMenu(
        expanded = isExpanded,
        onDismissRequest = onDismissRequest,
        modifier = modifier.heightIn(min = dimensions.itemHeight * visibleItemCount + verticalPadding),
        offset = offset,
        scrollState = scrollState,
        properties = properties,
        content = content
    )
}

@Composable
public fun FioriDropdownMenuItem(
    menuItem: FioriMenuItem,
    onDismissRequest: () -> Unit,
    onItemClick: (FioriMenuItem) -> Unit,
    isSelected: Boolean,
    colors: MenuColors,
    textStyles: MenuTextStyles,
    contentPadding: PaddingValues
) {
    val interactionSource = remember { MutableInteractionSource() }
    val view = LocalView.current
    // Keyed on onDismissRequest so the handler is rebuilt when a new callback is passed instead of
    // calling a stale one.
    val onKeyEvent: (KeyEvent) -> Boolean = remember(onDismissRequest) {
        { keyEvent: KeyEvent ->
            // Dismiss the menu from the keyboard
            if (keyEvent.type == KeyEventType.KeyUp && keyEvent.key == Key.Escape) {
                onDismissRequest()
                // Returning true consumes the Escape event; all other keys return false and keep
                // propagating.
                true
            } else false
        }
    }
    // Disabled items, via enabled, do not run onClick, so neither the sound nor the callbacks fire
    // for them.
    DropdownMenuItem(
        text = {
            MenuItemText(
                text = menuItem.text,
                textStyles = textStyles
            )
        },
        onClick = {
            view.playSoundEffect(SoundEffectConstants.CLICK)
            onItemClick(menuItem)
            onDismissRequest()
        },
        modifier = Modifier
            .onKeyEvent(onKeyEvent)
            .then(IconButtonFocusedModifier())
            .then(
                if (isSelected) Modifier.background(colors.selectedColor, RectangleShape) else Modifier
            ),
        leadingIcon = menuItem.leadingIcon?.let {
            {
                MenuItemIcon(it)
            }
        },
        trailingIcon = if (menuItem.trailingIcon != null) {
            {
                MenuItemIcon(menuItem.trailingIcon)
            }
        } else if (menuItem.trailingText != null) {
            {
                MenuItemText(
                    text = menuItem.trailingText,
                    textStyles = textStyles
                )
            }
        } else null,
        enabled = menuItem.enabled,
        colors = colors.menuItemColors().value,
        contentPadding = contentPadding,
        interactionSource = interactionSource
    )
}

@Composable
public fun MenuItemIcon(
    fioriIcon: FioriIcon
) {
    val colors = dropdownMenuColors()
    // Icon sources in the order of the icon type: resource, bitmap, vector, composable painter
    val painter: Painter = when (fioriIcon.type.ordinal) {
        // Each branch force-unwraps the field for that type, so an icon whose matching field is
        // null throws NullPointerException here; any ordinal above 3 throws
        // NoWhenBranchMatchedException.
        0 -> painterResource(id = fioriIcon.resId!!)
        1 -> BitmapPainter(fioriIcon.bitmap!!.asImageBitmap())
        2 -> rememberVectorPainter(fioriIcon.imageVector!!)
        3 -> fioriIcon.painterBuilder!!()
        else -> throw NoWhenBranchMatchedException()
    }
    // Without an explicit tint, the leading icon color is used for both leading and trailing
    // icons.
    val tint = fioriIcon.tint ?: colors.menuItemColors().value.leadingIconColor
    Icon(
        painter = painter,
        contentDescription = fioriIcon.contentDescription,
        modifier = Modifier,
        tint = tint
    )
}

@Composable
public fun MenuItemText(
    text: String,
    textStyles: MenuTextStyles = dropdownMenuTextStyles(),
    colors: MenuColors = dropdownMenuColors()
) {
    // fillMaxWidth with Start alignment keeps text left-aligned in the slot; text longer than two
    // lines is cut with an ellipsis.
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        color = colors.menuItemColors().value.textColor,
        textAlign = TextAlign.Start,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = textStyles.textStyle
    )
}

@Composable
public fun MenuDivider(dimensions: MenuDimensions) {
    // The inset above and below the divider equals the menu's vertical padding, so the divider
    // sits centered in that spacing.
    FioriDivider(
        FioriDividerPadding.VERTICAL,
        topInset = dimensions.verticalPadding().value.value,
        bottomInset = dimensions.verticalPadding().value.value
    )
}

// Draws a border while the element has focus
@Composable
public fun IconButtonFocusedModifier(): Modifier {
    // Both values are remembered state, so writing them from the focus callback recomposes and
    // redraws the border.
    val color = remember { mutableStateOf(Color.Transparent) }
    val border = remember { mutableStateOf(0.dp) }
    val focusColor = FioriTheme.colors.focusBorderColor
    val borderWidth = 2.dp
    // Rebuilt when the theme focus color changes, so the border picks up the new color on the next
    // focus change.
    val onFocusChanged: (FocusState) -> Unit = remember(focusColor) {
        { focusState: FocusState ->
            if (focusState.isFocused) {
                border.value = borderWidth
                color.value = focusColor
            } else {
                border.value = 0.dp
                color.value = Color.Transparent
            }
        }
    }
    // onFocusChanged comes before border in the chain; while unfocused the border is zero width
    // and transparent, so nothing is drawn.
    return Modifier.onFocusChanged(onFocusChanged).border(
        width = border.value,
        color = color.value,
        shape = RectangleShape
    )
}

/**
 * isExpanded defaults to rememberSaveable state, so the open flag survives configuration changes
 * unless the caller supplies its own state; the default content toggles the same state the menu
 * reads.
 */
@Composable
public fun OverflowDropdownButton(
    menuItems: List<FioriMenuItem>,
    onItemClick: (FioriMenuItem) -> Unit,
    modifier: Modifier = Modifier,
    isExpanded: MutableState<Boolean> =
        rememberSaveable { mutableStateOf(false) },
    offset: DpOffset = DpOffset(0.dp, 0.dp),
    content: @Composable () -> Unit = {
        IconButton(onClick = { isExpanded.value = !isExpanded.value }) {
            Icon(
                imageVector = Icons.Filled.MoreVert,
                contentDescription = null
            )
        }
    }
) {
    // Keyed on the state object so the dismiss lambda always writes false to the flag currently in
    // use.
    val onDismissRequest: () -> Unit = remember(isExpanded) { { isExpanded.value = false } }
    val scrollState = rememberScrollState()
    // A focusable popup takes input focus, which lets the items' key handler see the Escape key.
    val properties = PopupProperties(focusable = true)
    val menu: @Composable () -> Unit = {
        FioriDropdownMenu(
            menuItems = menuItems,
            isExpanded = isExpanded.value,
            onDismissRequest = onDismissRequest,
            onItemClick = onItemClick,
            offset = offset,
            scrollState = scrollState,
            properties = properties
        )
    }
    // Placing the trigger content and the menu in one Box anchors the dropdown to the Box, with
    // offset applied from there.
    Box(modifier = modifier) {
        content()
        menu()
    }
}

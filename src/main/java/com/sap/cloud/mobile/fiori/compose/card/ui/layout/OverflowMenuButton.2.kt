package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpOffset

import com.sap.cloud.mobile.fiori.compose.button.ui.primaryButtonColors
import com.sap.cloud.mobile.fiori.compose.button.ui.standardIconButtonContent
import com.sap.cloud.mobile.fiori.compose.card.model.CardIcon
import com.sap.cloud.mobile.fiori.compose.card.model.CardOverflowMenu
import com.sap.cloud.mobile.fiori.compose.dropdownmenu.OverflowDropdownButton

/**
 * These are static locals, so a new provided value recomposes the whole subtree under the
 * provider. Together they set the dropdown's X and Y offset.
 */
internal val LocalMobileCardOverflowMenuXOffset = staticCompositionLocalOf { LocalMobileCardOverflowMenuXOffsetDefault }
internal val LocalMobileCardOverflowMenuButtonYOffset = staticCompositionLocalOf { LocalMobileCardOverflowMenuButtonYOffsetDefault }

@Composable
internal fun OverflowMenuButton(
    cardIcon: CardIcon? = null,
    overflowMenu: CardOverflowMenu
) {
    // The state is remembered so the open flag survives recomposition. The same state object is
    // handed to OverflowDropdownButton.
    val expanded = remember { mutableStateOf(false) }
    // Remembered so the icon gets the same click lambda instance on every recomposition.
    val onClick = remember {
        { expanded.value = true }
    }

    val overflowMenuOffset = DpOffset(
        LocalMobileCardOverflowMenuXOffset.current,
        LocalMobileCardOverflowMenuButtonYOffset.current)

    OverflowDropdownButton(
        menuItems = overflowMenu.menuItems,
        onMenuItemClick = overflowMenu.onMenuItemClick,
        modifier = Modifier,
        expandedState = expanded,
        offset = overflowMenuOffset,
        content = {
            OverflowMenuIcon(Modifier, cardIcon, onClick)
        }
    )
}

@Composable
internal fun OverflowMenuIcon(
    modifier: Modifier,
    cardIcon: CardIcon?,
    onClick: () -> Unit,
) {
    // When both icon colors are set, both are used. When only one is set, the other keeps its
    // primaryButtonColors default. A null cardIcon gets the plain defaults.
    val colors = cardIcon.let { cIcon ->
        if (cIcon != null && (cIcon.containerColor != null) && (cIcon.contentColor != null)) {
            primaryButtonColors(containerColor = cIcon.containerColor, contentColor = cIcon.contentColor)
        } else if (cIcon?.contentColor != null) {
            primaryButtonColors(contentColor = cIcon.contentColor)
        } else if (cIcon?.containerColor != null) {
            primaryButtonColors(containerColor = cIcon.containerColor)
        } else {
            primaryButtonColors()
        }
    }
    val content = @Composable {
        OverflowMenuIconContent(cardIcon)
    }
    standardIconButtonContent(modifier, onClick = onClick, colors = colors, content = content)
}

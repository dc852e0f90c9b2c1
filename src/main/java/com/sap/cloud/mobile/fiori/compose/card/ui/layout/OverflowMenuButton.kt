/*
 * Draws a card's overflow menu button, an icon button that opens a menu when tapped. Each overload
 * keeps a remembered expanded flag, hands it to the menu composable, and gives OverflowMenuIcon a
 * click handler that only sets that flag to true. One overload passes a CardMenu to OverflowMenu.
 * The other passes a CardOverflowMenu's items and click callback to OverflowDropdownButton, placed
 * by offsets read from two composition locals. OverflowMenuIcon picks button colors from the
 * CardIcon, and OverflowMenuIconContent draws either the card's own drawable or a bundled default.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.button.ui.primaryButtonColors
import com.sap.cloud.mobile.fiori.compose.button.ui.standardIconButtonContent
import com.sap.cloud.mobile.fiori.compose.card.model.CardIcon
import com.sap.cloud.mobile.fiori.compose.card.model.CardMenu
import com.sap.cloud.mobile.fiori.compose.card.model.CardOverflowMenu
import com.sap.cloud.mobile.fiori.compose.common.IconType
import com.sap.cloud.mobile.fiori.compose.dropdownmenu.OverflowDropdownButton
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/**
 * Y offset of the card's overflow menu.
 */
internal val LocalMobileCardOverflowMenuButtonYOffset = staticCompositionLocalOf { -8.dp - 12.dp }

/**
 * X offset of the card's overflow menu.
 */
internal val LocalMobileCardOverflowMenuXOffset = staticCompositionLocalOf { 2.0.dp * 8 }

/**
 * Opens the given menu, which may be null, through OverflowMenu, with the icon button as the
 * menu's content.
 */
@Composable
internal fun OverflowMenuButton(model: CardIcon?, menu: CardMenu? = null) {
    // Remembered so the open state survives recomposition; without remember, mutableStateOf would
    // be recreated as false on every recomposition.
    val expandedState = remember { mutableStateOf(false) }
    val onClick = remember { { expandedState.value = true } }
    // The menu is opened through the shared expanded state, the icon is its anchor.
    OverflowMenu(menu = menu, expandedState = expandedState) {
        OverflowMenuIcon(Modifier, model, onClick)
    }
}

/**
 * The overflow icon: the card icon's drawable and tint, or the bundled menu drawable in the theme tint.
 */
@Composable
internal fun OverflowMenuIconContent(model: CardIcon?) {
    // A null tint falls back to the theme icon tint, and a null content description falls back to
    // the shared menu-icon string.
    if (model != null) {
        Icon(
            painter = when (model.type) {
                IconType.RESOURCE -> {
                    painterResource(id = model.resId)
                }
            },
            tint = model.tint ?: FioriTheme.colors.iconTint,
            contentDescription = model.contentDescription
                ?: stringResource(id = R.string.fiori_compose_card_contentDescription_menu_icon)
        )
    } else { // No icon specified, use default
        Icon(
            painter = painterResource(
                id = R.drawable.overflow_menu_background
            ),
            contentDescription = stringResource(R.string.fiori_compose_card_contentDescription_menu_icon),
            tint = FioriTheme.colors.iconTint
        )
    }
}

@Composable
internal fun OverflowMenuButton(
    cardIcon: CardIcon? = null,
    overflowMenu: CardOverflowMenu
) {
    val expanded = remember { mutableStateOf(false) }
    val onClick = remember {
        { expanded.value = true }
    }

    // When no provider overrides them, the offset is x = 2.0dp * 8 = 16dp and y = -8dp - 12dp =
    // -20dp.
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
    // let also runs on null, so each branch checks for null itself. For example, a containerColor
    // with no contentColor reaches the third branch and overrides only the container, while a null
    // icon falls through to the default colors.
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

package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.card.model.CardIcon
import com.sap.cloud.mobile.fiori.compose.card.model.CardMenu
import com.sap.cloud.mobile.fiori.compose.common.IconType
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
 * Shows the card's overflow icon and owns whether its menu is open; the menu starts closed.
 */
@Composable
internal fun OverflowMenuButton(model: CardIcon?, menu: CardMenu? = null) {
    val expandedState = remember { mutableStateOf(false) }
    // Remembered so the icon gets the same lambda instance on every recomposition; it only ever
    // sets the state to open.
    val onClick = remember { { expandedState.value = true } }
    // The menu is opened through the shared expanded state, the icon is its anchor.
    OverflowMenu(menu = menu, expandedState = expandedState) {
        OverflowMenuIcon(null, model, onClick)
    }
}

@Composable
internal fun OverflowMenuIcon(modifier: Modifier?, model: CardIcon?, onClick: () -> Unit) {
    // A null modifier falls back to an empty Modifier. Both lambda parameters of the content are
    // ignored.
    FioriIconButton(modifier = modifier ?: Modifier, onClick = onClick) { _, _ ->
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
            // Without a model, the bundled drawable is used with the theme tint and the default
            // menu description.
            Icon(
                painter = painterResource(
                    id = R.drawable.overflow_menu_background
                ),
                contentDescription = stringResource(R.string.fiori_compose_card_contentDescription_menu_icon),
                tint = FioriTheme.colors.iconTint
            )
        }
    }
}

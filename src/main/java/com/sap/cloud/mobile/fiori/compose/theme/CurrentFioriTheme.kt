package com.sap.cloud.mobile.fiori.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * The roles of the enclosing Fiori theme that the navigation bar and rail read: the container
 * [surface], the [primary] (accent) colour of the selected item, the [onSurface] colour of the others,
 * and the item and badge label styles.
 */
@Immutable
class CurrentFioriTheme internal constructor(
    val surface: Color,
    val primary: Color,
    val onSurface: Color,
    val label: TextStyle,
    val smallLabel: TextStyle,
)

/** The navigation roles of the enclosing Fiori theme (see [CurrentFioriTheme]). */
val currentFioriTheme: CurrentFioriTheme
    @Composable get() = FioriTheme.horizonAttributes.let {
        CurrentFioriTheme(it.background, it.tintColor, it.icon, it.labelMedium, it.labelSmall)
    }

/** The badge and item label styles of the navigation bar. */
@Immutable
class FioriStyles internal constructor(
    val badgeContainerColor: Color,
    val badgeContentColor: Color,
    val badgeTextStyle: TextStyle,
    val itemLabelTextStyle: TextStyle,
)

/** The navigation bar's styles from the enclosing Fiori theme: badges in the negative colour. */
@Composable
fun fioriStyles(): FioriStyles = FioriTheme.horizonAttributes.let {
    FioriStyles(it.negativeLabel, it.background, it.labelSmall, it.labelMedium)
}

package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The colours of a navigation bar or rail item: icon and label colours for the selected and the
 * other items, and the selection indicator. Icon and label colours animate on a selection change.
 */
@Immutable
class AnimatedItemColors(
    val selectedIconColor: Color,
    val selectedTextColor: Color,
    val indicatorColor: Color,
    val unselectedIconColor: Color,
    val unselectedTextColor: Color,
) {
    @Composable
    fun iconColor(selected: Boolean): State<Color> =
        animateColorAsState(if (selected) selectedIconColor else unselectedIconColor, tween(ColorAnimationMillis))

    @Composable
    fun labelColor(selected: Boolean): State<Color> =
        animateColorAsState(if (selected) selectedTextColor else unselectedTextColor, tween(ColorAnimationMillis))

    /** The label colour, under the name the bar item reads it. */
    @Composable
    fun textColor(selected: Boolean): State<Color> = labelColor(selected)
}

private const val ColorAnimationMillis = 100

/** The bar items take the same colours as the rail items. */
typealias FioriNavigationBarItemColors = AnimatedItemColors

/** Item colours in Material's order: selected icon and label, indicator, other icons and labels. */
fun navigationItemColors(
    selectedIconColor: Color,
    selectedTextColor: Color,
    indicatorColor: Color,
    unselectedIconColor: Color,
    unselectedTextColor: Color,
): AnimatedItemColors =
    AnimatedItemColors(selectedIconColor, selectedTextColor, indicatorColor, unselectedIconColor, unselectedTextColor)

/** The bar's name for [navigationItemColors]. */
internal fun CustomColorsForItem(
    selectedIconColor: Color,
    selectedTextColor: Color,
    indicatorColor: Color,
    unselectedIconColor: Color,
    unselectedTextColor: Color,
): FioriNavigationBarItemColors =
    navigationItemColors(selectedIconColor, selectedTextColor, indicatorColor, unselectedIconColor, unselectedTextColor)

/** Sizes of the navigation bar and rail items. */
internal object NavigationBarDefaults {
    val LabelTopPadding = 12.dp
    val IconSize = 32.dp
    val IconPadding = (IconSize - 24.dp) / 2
    val ItemHeight = 56.dp
    val ItemPadding = (ItemHeight - 24.dp) / 2
    val IndicatorHorizontalInset = (60.dp - 24.dp) / 2
    val IndicatorVerticalInset = (ItemHeight - 24.dp) / 2
    val RailWidth = 71.dp
    val IconInset = (IconSize - 24.dp) / 2
    val ItemCollapsedHeight = ItemHeight
    val SmallSpacing = 4.dp

    /** What a rail item's icon and spacing take of its collapsed height; a taller label grows the item. */
    val CollapsedLabelInset = 32.dp
}

/** The navigation bar's height, item spacing and indicator. */
object FioriNavigationBarDefaults {
    val NavigationBarHeight = 80.dp
    val ItemSpacing = 8.dp
    val IconInset = NavigationBarDefaults.IconInset
    val IndicatorShape = CircleShape
}

/** How far a bar item's indicator starts above its icon. */
internal val IndicatorVerticalPadding = NavigationBarDefaults.IconInset
internal val focusedIndicatorShape = CircleShape

internal val NavigationRailWidth = 80.dp
internal val NavigationRailHorizontalPadding = 4.dp
internal val NavigationRailVerticalPadding = 8.dp
internal val NavigationRailHeaderPadding = 24.dp
internal val NavigationRailBottomPadding = 24.dp
internal val NavigationRailIndicatorShape = CircleShape

/**
 * Passes on the interactions of [interactionSource] with each press moved by [delta], so that a
 * ripple drawn in the item's indicator starts under the finger (the press positions are relative to
 * the whole item).
 */
internal class FioriMappedInteractionSource(
    interactionSource: InteractionSource,
    private val delta: Offset,
) : InteractionSource {
    private val mappedPresses = mutableMapOf<PressInteraction.Press, PressInteraction.Press>()

    override val interactions: Flow<Interaction> = interactionSource.interactions.map { interaction ->
        when (interaction) {
            is PressInteraction.Press -> PressInteraction.Press(interaction.pressPosition - delta)
                .also { mappedPresses[interaction] = it }
            is PressInteraction.Cancel -> mappedPresses.remove(interaction.press)
                ?.let { PressInteraction.Cancel(it) } ?: interaction
            is PressInteraction.Release -> mappedPresses.remove(interaction.press)
                ?.let { PressInteraction.Release(it) } ?: interaction
            else -> interaction
        }
    }
}

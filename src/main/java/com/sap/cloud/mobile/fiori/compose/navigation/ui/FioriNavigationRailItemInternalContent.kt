/*
 * Builds one rail item. It styles the icon and the optional label with colors from
 * AnimatedItemColors, animates a selection progress between 0 and 1, and wraps everything in a
 * transparent, selectable Surface that shares the caller's interaction source. Inside the Surface,
 * the focus state from that source chooses between two ripple slots. The ripple, indicator and
 * focused-border slots, each tagged with a layoutId, go with the icon and label to
 * FioriNavigationRailItemBaselineLayout.
 */
package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.theme.currentFioriTheme

@Composable
@Suppress("MagicNumber")
internal fun FioriNavigationRailItemInternal(
    selected: Boolean,
    onClick: () -> Unit,
    icon: @Composable () -> Unit,
    modifier: Modifier,
    label: String?,
    alwaysShowLabel: Boolean,
    iconOnly: Boolean,
    colors: AnimatedItemColors,
    interactionSource: MutableInteractionSource
) {
    val styledIcon = @Composable {
        // The color is read through .value inside the slot lambda, so color changes are read where
        // the icon is drawn.
        val iconColor = colors.iconColor(selected)
        // The label test tag sits on the icon whenever a label is shown for this item
        val iconModifier = if (!iconOnly && (alwaysShowLabel || selected)) {
            Modifier.testTag("fiori_navigation_rail_item_label")
        } else {
            Modifier
        }
        Box(iconModifier) {
            CompositionLocalProvider(LocalContentColor provides iconColor.value, content = icon)
        }
    }

    // A null label gives a null slot, so the layout receives no label at all, which is a different
    // case from an empty string.
    val styledLabel: (@Composable () -> Unit)? = label?.let { labelText ->
        @Composable {
            val textStyle = currentFioriTheme.label
            val labelColor = colors.labelColor(selected)
            CompositionLocalProvider(
                LocalContentColor provides labelColor.value,
                LocalTextStyle provides textStyle
            ) {
                // A label wraps to at most two lines and then ends in an ellipsis.
                // clearAndSetSemantics with an empty block strips this Text's semantics, so
                // accessibility does not read the label from this node.
                Text(
                    text = labelText,
                    modifier = Modifier.clearAndSetSemantics { },
                    color = labelColor.value,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = textStyle
                )
            }
        }
    }

    // Uses the default animation spec. For example, a newly selected item reads 0f on its first
    // frame and reaches 1f when the animation ends. The label placement treats any value other
    // than 0f as showing the label.
    val animationProgress = animateFloatAsState(if (selected) 1f else 0f).value

    // Passing selected and onClick makes the whole item clickable and selectable. The transparent
    // color lets the rail's container show through. The shared interactionSource lets the focus
    // and ripple slots react to this item's presses and focus.
    Surface(
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        color = Color.Transparent,
        interactionSource = interactionSource
    ) {
        val isFocused = interactionSource.collectIsFocusedAsState().value
        val indicatorShape = NavigationRailIndicatorShape
        val rippleIndication = ripple()

        // While focused the ripple is suppressed; the focused indicator marks the item instead
        val indicatorRipple = @Composable {
            if (isFocused) {
                // The focused variant keeps the same layoutId and clip but draws only a
                // transparent background, with no indication attached.
                Box(
                    Modifier
                        .layoutId("indicatorRipple")
                        .background(Color.Transparent, RectangleShape)
                        .clip(indicatorShape)
                )
            } else {
                Box(
                    Modifier
                        .layoutId("indicatorRipple")
                        .clip(indicatorShape)
                        .indication(interactionSource, rippleIndication)
                )
            }
        }

        // colors.indicatorColor is used here as a plain Color rather than as animated state,
        // unlike the icon and label colors.
        val indicator = @Composable {
            Box(
                Modifier
                    .layoutId("indicator")
                    .background(colors.indicatorColor, indicatorShape)
            )
        }

        // The item always builds a 2 dp border in the theme's primary color with a transparent
        // fill. isFocused is passed to the layout alongside it.
        val focusedIndicator = @Composable {
            Box(
                Modifier
                    .layoutId("focusedIndicator")
                    .background(Color.Transparent, indicatorShape)
                    .border(2.dp, currentFioriTheme.primary, indicatorShape)
            )
        }

        FioriNavigationRailItemBaselineLayout(
            indicatorRipple = indicatorRipple,
            indicator = indicator,
            focusedIndicator = focusedIndicator,
            icon = styledIcon,
            label = styledLabel,
            selected = selected,
            alwaysShowLabel = alwaysShowLabel,
            iconOnly = iconOnly,
            isFocused = isFocused,
            animationProgress = animationProgress
        )
    }
}

/*
 * Renders a horizontal row of six circular icon buttons separated by 4 dp spacers. Every button
 * shows the device drawable, and each one varies its colour set, size set, tooltip styles, label
 * or width. Each button gets its own remembered MutableInteractionSource and an empty callback
 * object as leading content. The button passes an icon modifier and tint into its icon lambda.
 * That lambda either draws the Icon inline or hands both values to a standalone icon object that
 * draws the same painter.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletons_FioriIconButtonKt_lambda_19_1 {
    /**
     * JvmStatic also exposes invoke as a static method on the object for Java callers.
     */
    @JvmStatic
    @Composable
    operator fun invoke() {
        // Start arrangement packs the buttons against the leading edge. Centre vertical alignment
        // gives buttons of different heights a shared centre line.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // remember keeps one source per button across recompositions. A fresh source on every
            // pass would drop interactions already in flight, and one shared source would merge
            // all buttons' press and hover events.
            val interactionSource1 = remember { MutableInteractionSource() }
            // Baseline button: secondary colours, default sizes and default tooltip styles, with
            // the icon drawn inline from the tint and modifier the button supplies.
            FioriIconButtonWithIconContent(
                modifier = Modifier,
                contentDescription = "Label",
                leadingContent = ComposableSingletons_FioriIconButtonKt_lambda_19_1_1_2,
                addPaddingItem = true,
                shape = CircleShape,
                colors = secondaryButtonColors(),
                sizes = defaultButtonSizes(),
                tooltipTextStyles = tooltipTextStyles(),
                interactionSource = interactionSource1,
                icon = { iconModifier, iconTint ->
                    Icon(
                        painter = painterResource(id = R.drawable.sap_icon_device),
                        contentDescription = "icon button",
                        modifier = iconModifier,
                        tint = iconTint
                    )
                }
            )
            // Only the width is set, which gives a fixed 4 dp gap. The same gap follows every
            // button except the last.
            Spacer(modifier = Modifier.width(4.dp))

            val interactionSource2 = remember { MutableInteractionSource() }
            // Differs from the first button only in its colours, size set and tooltip style
            // factory: tertiary colours, buttonSizesPreset and tooltipTextStylesDefault.
            FioriIconButtonWithIconContent(
                modifier = Modifier,
                contentDescription = "Label",
                leadingContent = ComposableSingletons_FioriIconButtonKt_lambda_19_1_1_4,
                addPaddingItem = true,
                shape = CircleShape,
                colors = tertiaryButtonColors(),
                sizes = buttonSizesPreset(),
                tooltipTextStyles = tooltipTextStylesDefault(),
                interactionSource = interactionSource2,
                icon = { iconModifier, iconTint ->
                    Icon(
                        painter = painterResource(id = R.drawable.sap_icon_device),
                        contentDescription = "icon button",
                        modifier = iconModifier,
                        tint = iconTint
                    )
                }
            )
            Spacer(modifier = Modifier.width(4.dp))

            val interactionSource3 = remember { MutableInteractionSource() }
            // Uses primary colours with buttonSizes and tooltipTextStylesPreset. The icon lambda
            // forwards the modifier and tint unchanged to a standalone object that draws the same
            // device icon.
            FioriIconButtonWithIconContent(
                modifier = Modifier,
                contentDescription = "Label",
                leadingContent = ComposableSingletons_FioriIconButtonKt_lambda_19_1_1_6,
                addPaddingItem = true,
                shape = CircleShape,
                colors = primaryButtonColors(),
                sizes = buttonSizes(),
                tooltipTextStyles = tooltipTextStylesPreset(),
                interactionSource = interactionSource3,
                icon = { iconModifier, iconTint ->
                    ComposableSingletons_FioriIconButtonKt_lambda_15_1(iconModifier, iconTint)
                }
            )
            Spacer(modifier = Modifier.width(4.dp))

            val interactionSource4 = remember { MutableInteractionSource() }
            // Same as the previous button, except that the pressed container and pressed content
            // colours are both set to the theme's horizon highlight colour. The remaining colours
            // come from primaryButtonColors.
            FioriIconButtonWithIconContent(
                modifier = Modifier,
                contentDescription = "Label",
                leadingContent = ComposableSingletons_FioriIconButtonKt_lambda_19_1_1_8,
                addPaddingItem = true,
                shape = CircleShape,
                colors = primaryButtonColors(
                    pressedContainerColor = FioriTheme.horizonAttributes.highlightColor,
                    pressedContentColor = FioriTheme.horizonAttributes.highlightColor
                ),
                sizes = buttonSizes(),
                tooltipTextStyles = tooltipTextStylesPreset(),
                interactionSource = interactionSource4,
                icon = { iconModifier, iconTint ->
                    ComposableSingletons_FioriIconButtonKt_lambda_16_1(iconModifier, iconTint)
                }
            )
            Spacer(modifier = Modifier.width(4.dp))

            val interactionSource5 = remember { MutableInteractionSource() }
            // Repeats the first button's styling with a one-letter label, so the accessibility
            // text here is just "L".
            FioriIconButtonWithIconContent(
                modifier = Modifier,
                contentDescription = "L",
                leadingContent = ComposableSingletons_FioriIconButtonKt_lambda_19_1_1_10,
                addPaddingItem = true,
                shape = CircleShape,
                colors = secondaryButtonColors(),
                sizes = defaultButtonSizes(),
                tooltipTextStyles = tooltipTextStyles(),
                interactionSource = interactionSource5,
                icon = { iconModifier, iconTint ->
                    ComposableSingletons_FioriIconButtonKt_lambda_17_1(iconModifier, iconTint)
                }
            )
            Spacer(modifier = Modifier.width(4.dp))

            // A fixed 60 dp width goes on the button's own modifier. The icon still receives
            // whatever modifier the button derives for it.
            val modifier60 = Modifier.width(60.dp)
            val interactionSource6 = remember { MutableInteractionSource() }
            // The last button, labelled "Long item 1", combines the fixed width with the first
            // button's secondary colours, default sizes and tooltip styles.
            FioriIconButtonWithIconContent(
                modifier = modifier60,
                contentDescription = "Long item 1",
                leadingContent = ComposableSingletons_FioriIconButtonKt_lambda_19_1_1_12,
                addPaddingItem = true,
                shape = CircleShape,
                colors = secondaryButtonColors(),
                sizes = defaultButtonSizes(),
                tooltipTextStyles = tooltipTextStyles(),
                interactionSource = interactionSource6,
                icon = { iconModifier, iconTint ->
                    ComposableSingletons_FioriIconButtonKt_lambda_18_1(iconModifier, iconTint)
                }
            )
        }
    }
}

package com.sap.cloud.mobile.fiori.compose.text.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp

import com.sap.cloud.mobile.fiori.compose.text.ui.TextFieldDimensions
import app.textfield.FioriTextFieldIcon

/**
 *
 * Internal class for calculating the modifier that makes a text field icon actionable
 * and pads it up to the minimum touch target size.
 */
internal class IconPaddingModifier(private val enabled: Boolean, private val dimensions: TextFieldDimensions,
                                     private val icon: FioriTextFieldIcon,
                                     private val states: ArrayList<TrailingIconState>) {
    /**
     * Adds a toggle or click action plus padding that grows the icon to a 48dp minimum touch
     * target. Read-only or disabled icons get neither.
     */
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Set padding to be at least the button size
        val writeMinimumSize = 48.dp
        val indicatorMinimumSize = 48.dp

        // Half of the space left between the touch target width and the icon width
        val indicatorInset = if (enabled) {
            // Enabled measures against hasIndicator and indicatorIconWidth; disabled measures
            // against iconTouchTargetWidth and iconWidth. The target is raised to 48dp if smaller.
            // For example, a 40dp target and a 24dp icon give (48 − 24) / 2 = 12dp per side. An
            // icon wider than the target gives 0, not negative padding.
            val hasIndicatorInset = rememberUpdatedState(
                if (dimensions.hasIndicator < writeMinimumSize) writeMinimumSize else dimensions.hasIndicator
            ).value
            (hasIndicatorInset - dimensions.indicatorIconWidth().value).coerceAtLeast(0.dp) / 2
        } else {
            val hasIndicatorInset = rememberUpdatedState(
                if (dimensions.iconTouchTargetWidth < writeMinimumSize) writeMinimumSize else dimensions.iconTouchTargetWidth
            ).value
            (hasIndicatorInset - rememberUpdatedState(dimensions.iconWidth).value).coerceAtLeast(0.dp) / 2
        }

        // Half of the space left between the touch target height and the icon height
        val iconSpacingInset = if (enabled) {
            // Same rule vertically: the height is floored at 48dp, and the inset is half the
            // leftover, never below zero.
            val otherElementsSize = rememberUpdatedState(
                if (dimensions.indicatorHeight < indicatorMinimumSize) indicatorMinimumSize else dimensions.indicatorHeight
            ).value
            (otherElementsSize - dimensions.indicatorIconHeight().value).coerceAtLeast(0.dp) / 2
        } else {
            val otherElementsSize = rememberUpdatedState(
                if (dimensions.iconTouchTargetHeight < indicatorMinimumSize) indicatorMinimumSize else dimensions.iconTouchTargetHeight
            ).value
            (otherElementsSize - rememberUpdatedState(dimensions.iconHeight).value).coerceAtLeast(0.dp) / 2
        }

        val state = icon.state
        // A toggle takes priority over onClick, and icon.checked must be non-null whenever state
        // is set.
        val iconModifier = if (state != null && !states.contains(TrailingIconState.READONLY) && !states.contains(
                TrailingIconState.DISABLED)) {
            modifier
                .toggleable(value = icon.checked!!, role = Role.Button, onValueChange = IconStateChange(icon))
                .padding(horizontal = indicatorInset, vertical = iconSpacingInset)
        } else {
            val onClick = icon.onClick
            if (onClick != null && !states.contains(TrailingIconState.READONLY) && !states.contains(
                    TrailingIconState.DISABLED)) {
                modifier
                    .clickable(enabled = true, onClick = onClick)
                    .padding(horizontal = indicatorInset, vertical = iconSpacingInset)
            } else {
                // No padding for trailing icons in this case
                modifier.padding(0.dp)
            }
        }
        return iconModifier
    }
}

/*
 * Renders a full-width switch row: a label of up to three lines at the top start, a Material 3
 * Switch at the top end, and below them either a supporting or error message or a description.
 * FioriSwitch remembers one interaction source and passes everything to BaseFioriSwitch.
 * BaseFioriSwitch maps the SwitchColors onto Material switch colors and picks the label and
 * accessibility strings from the checked flag. It also builds a row modifier that toggles on
 * click, draws a focus border and dims the row when disabled. defaultColors builds the
 * SwitchColors from the current theme, so it can only be called during composition.
 */
package com.sap.cloud.mobile.fiori.compose.switch_.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.defaultHorizontalPadding
import com.sap.cloud.mobile.fiori.compose.profileheader.ui.FioriProfileHeaderTypography
import com.sap.cloud.mobile.fiori.compose.theme.DisabledOverlayColor
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import com.sap.cloud.mobile.fiori.compose.theme.RippleCheckedColor
import com.sap.cloud.mobile.fiori.compose.theme.RippleUncheckedColor
import switchmodel.SwitchContent

/**
 * Stateless switch row: checked is never stored here, so the visible state changes only when
 * onCheckedChange leads the caller to pass a new value. interactionSource belongs to the row's
 * clickable, so its focus state drives the focus border. The inner Switch uses its own remembered
 * source.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun BaseFioriSwitch(
    modifier: Modifier,
    config: SwitchContent,
    colors: SwitchColors,
    style: FioriProfileHeaderTypography,
    isError: Boolean,
    checked : Boolean,
    onCheckedChange: (Boolean) -> Unit,
    enabled: Boolean,  // act as toggle for disable FioriSwitch
    interactionSource: MutableInteractionSource,
) {
    val horizontalPadding = defaultHorizontalPadding()
    val topPadding = 12.dp
    val supportingText = config.supportingText
    // The extra bottom space depends on whether supportingText exists, not on whether it yields a
    // message: a config whose chosen message is null still gets 14dp.
    val bottomPadding = if (supportingText == null) topPadding else 14.dp
    val switchWidth = 34.dp
    val switchHeight = 20.dp
    // Reading the focus state here makes the row recompose whenever it gains or loses focus, which
    // adds or removes the border.
    val isFocused = interactionSource.collectIsFocusedAsState().value

    // The first argument of thumbColor and trackColor matches the checked side of each slot and
    // the second the enabled side, so disabledCheckedThumbColor comes from thumbColor(true,
    // false).
    val switchColors = SwitchDefaults.colors(
        checkedThumbColor = colors.thumbColor(true, true).value,
        uncheckedThumbColor = colors.thumbColor(false, true).value,
        checkedTrackColor = colors.trackColor(true, true).value,
        uncheckedTrackColor = colors.trackColor(false, true).value,
        uncheckedBorderColor = rememberUpdatedState(colors.uncheckedBorderColor).value,
        disabledCheckedThumbColor = colors.thumbColor(true, false).value,
        disabledUncheckedThumbColor = colors.thumbColor(false, false).value,
        disabledCheckedTrackColor = colors.trackColor(true, false).value,
        disabledUncheckedTrackColor = colors.trackColor(false, false).value,
        disabledUncheckedBorderColor = rememberUpdatedState(colors.disabledUncheckedBorderColor).value,
    )

    val stateLabels = config.stateLabels
    val onClickLabel: String
    val label: String
    val switchStateDescription: String
    // All three strings describe the current state. When checked, the click label announces
    // turning off, the state reads as on and the visible text is checkedLabel. The unchecked
    // branch is the mirror image.
    if (checked) {
        onClickLabel = stringResource(R.string.switch_turn_off)
        switchStateDescription = stringResource(R.string.switch_state_on)
        label = stateLabels.checkedLabel
    } else {
        onClickLabel = stringResource(R.string.switch_turn_on)
        switchStateDescription = stringResource(R.string.switch_state_off)
        label = stateLabels.uncheckedLabel
    }

    // The whole row is clickable with no indication, so it shows no ripple of its own. A tap
    // anywhere sends the negated value, e.g. checked = true sends false. enabled = false turns the
    // click off.
    var stateLayerModifier = Modifier.clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        onClickLabel = onClickLabel,
        onClick = { onCheckedChange(!checked) },
    )
    if (isFocused) {
        // The border sits before the padding in the chain, so it outlines the outer edge of the
        // row, padding included.
        stateLayerModifier = stateLayerModifier.border(
            2.dp,
            rememberUpdatedState(colors.focusBorderColor).value,
            RectangleShape,
        )
    }
    // The caller's modifier comes after the padding, so a size or background it sets applies
    // inside the padding, not around it.
    var paddedModifier = stateLayerModifier
        .padding(start = horizontalPadding, top = topPadding, end = horizontalPadding, bottom = bottomPadding)
        .then(modifier)
    if (!enabled) {
        val disabledOverlayColor = rememberUpdatedState(colors.disabledOverlayColor)
        // Draws a translucent overlay above the whole row while disabled
        paddedModifier = Modifier.drawWithContent {
            drawContent()
            drawRect(disabledOverlayColor.value)
        }.then(paddedModifier)
    }
    val rootModifier = paddedModifier
        .fillMaxWidth()
        .semantics(mergeDescendants = true) {}

    val switchFocused = remember { mutableStateOf(false) }
    val labelHeight = remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current

    Column(modifier = rootModifier) {
        Box {
            Text(
                text = label,
                modifier = Modifier
                    .testTag(config.labelTestTag)
                    .padding(end = horizontalPadding * 2 + switchWidth)
                    .fillMaxWidth()
                    .align(Alignment.TopStart)
                    .onGloballyPositioned { labelHeight.value = with(density) { it.size.height.toDp() } },
                style = rememberUpdatedState(style.labelStyle).value,
                color = rememberUpdatedState(colors.labelColor).value,
                maxLines = 3,
            )
            // The ripple color follows the state before the tap: an unchecked switch ripples in
            // uncheckedRippleColor while being turned on.
            val rippleConfiguration = RippleConfiguration(
                color = rememberUpdatedState(
                    if (!checked) colors.uncheckedRippleColor else colors.checkedRippleColor
                ).value,
            )
            // Remembered separately from the row's source, so presses on the switch itself feed
            // only the switch's ripple and not the row's focus border.
            val switchInteractionSource = remember { MutableInteractionSource() }
            CompositionLocalProvider(LocalRippleConfiguration provides rippleConfiguration) {
                // Taps on the switch go through Material's own handler, which reports the new
                // value directly. The row's clickable computes !checked itself. Both paths end in
                // the same callback.
                Switch(
                    checked = checked,
                    onCheckedChange = onCheckedChange,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(width = switchWidth, height = switchHeight)
                        .onFocusChanged { switchFocused.value = it.isFocused }
                        .semantics { stateDescription = switchStateDescription },
                    enabled = enabled,
                    colors = switchColors,
                    interactionSource = switchInteractionSource,
                )
            }
        }

        // Picks errorText when isError, otherwise text. If the picked value is null, the else
        // branch below shows the description, so a description appears only when there is no
        // message.
        val supportingMessage = supportingText?.let { if (!isError) it.text else it.errorText }
        if (supportingMessage != null) {
            Spacer(modifier = Modifier.height(2.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = switchWidth + horizontalPadding),
            ) {
                // 5dp is used only until the first layout of the text reports its real height.
                val iconSize = remember { mutableStateOf(5.dp) }
                val supportingTextColor = rememberUpdatedState(
                    if (!isError) colors.supportingTextColor else colors.errorTextColor
                )
                // The icon appears only in the error state and has no content description, since
                // the text beside it carries the message. The 1dp spacer separates it from the
                // text.
                if (isError) {
                    Icon(
                        painter = FioriIcon(R.drawable.ic_switch_error).painter(),
                        contentDescription = null,
                        modifier = Modifier.size(iconSize.value),
                        tint = supportingTextColor.value,
                    )
                    Spacer(modifier = Modifier.width(1.dp))
                }
                // The error icon follows the measured height of the supporting text
                Text(
                    text = supportingMessage,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .onGloballyPositioned { iconSize.value = with(density) { it.size.height.toDp() } }
                        .testTag(config.supportingTextTestTag),
                    style = rememberUpdatedState(style.supportingTextStyle).value,
                    color = supportingTextColor.value,
                    maxLines = 1,
                )
            }
        } else if (config.description != null) {
            Spacer(modifier = Modifier.height(2.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = horizontalPadding * 2 + switchWidth),
            ) {
                val descriptionHeight = remember { mutableStateOf(5.dp) }
                // No maxLines is set, so the description wraps freely, unlike the single-line
                // supporting message.
                Text(
                    text = config.description,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .onGloballyPositioned { descriptionHeight.value = with(density) { it.size.height.toDp() } }
                        .testTag(config.descriptionTestTag),
                    style = rememberUpdatedState(style.descriptionStyle).value,
                    color = rememberUpdatedState(colors.descriptionColor).value,
                )
            }
        }
    }
}

/**
 * Convenience entry point with theme defaults: colors from defaultColors, and typography built
 * from caption, caption and body in that order. Callers provide only the content, the checked
 * state and its callback.
 */
@Composable
public fun FioriSwitch(
    modifier: Modifier = Modifier,
    config: SwitchContent,
    colors: SwitchColors = defaultColors(),
    style: FioriProfileHeaderTypography = FioriProfileHeaderTypography(
        FioriTheme.typography.caption,
        FioriTheme.typography.caption,
        FioriTheme.typography.body,
    ),
    checked : Boolean,
    isError: Boolean = false,
    onCheckedChange: (Boolean) -> Unit,
    enabled: Boolean = true,  // act as toggle for disable FioriSwitch
) {
    // remember keeps the same source across recompositions, so the focus state read by
    // BaseFioriSwitch persists between frames.
    val interactionSource = remember { MutableInteractionSource() }
    BaseFioriSwitch(
        modifier = modifier,
        config = config,
        colors = colors,
        style = style,
        isError = isError,
        checked = checked,
        onCheckedChange = onCheckedChange,
        enabled = enabled,
        interactionSource = interactionSource,
    )
}

/**
 * Reads each color from the current theme, or from the fixed disabled-overlay and ripple
 * constants. Any value that equals Color.Unspecified is replaced by a fallback before the
 * SwitchColors is built.
 */
@Composable
public fun defaultColors(): SwitchColors {
    var labelColor = FioriTheme.colorScheme.primaryLabel
    var descriptionColor = FioriTheme.colorScheme.primaryLabel
    var disabledOverlayColor = DisabledOverlayColor
    var focusBorderColor = FioriTheme.colorScheme.focusIndicator
    var supportingTextColor = FioriTheme.colorScheme.secondaryLabel
    var errorTextColor = FioriTheme.colorScheme.negativeLabel
    var checkedTrackColor = FioriTheme.colorScheme.primaryTint
    var checkedThumbColor = FioriTheme.colorScheme.primaryBackground
    var uncheckedTrackColor = FioriTheme.colorScheme.secondaryTint
    var uncheckedThumbColor = FioriTheme.colorScheme.neutralColor
    var uncheckedBorderColor = FioriTheme.colorScheme.borderColor
    var disabledCheckedTrackColor = FioriTheme.colorScheme.primaryTint
    var disabledCheckedThumbColor = FioriTheme.colorScheme.primaryBackground
    var disabledUncheckedTrackColor = FioriTheme.colorScheme.neutralColor
    var disabledUncheckedThumbColor = FioriTheme.colorScheme.secondaryBackground
    var disabledUncheckedBorderColor = FioriTheme.colorScheme.neutralColor
    // The ripple alphas differ by state: 0.12 while unchecked and 0.16 while checked.
    var uncheckedRippleColor = RippleUncheckedColor.copy(alpha = 0.12f)
    var checkedRippleColor = RippleCheckedColor.copy(alpha = 0.16f)

    // Unspecified colors fall back to the theme values
    if (labelColor == Color.Unspecified) {
        // Unlike the other fallbacks, the label falls back to primaryText rather than to the
        // primaryLabel it was first read from.
        labelColor = FioriTheme.colorScheme.primaryText
    }
    if (disabledOverlayColor == Color.Unspecified) {
        disabledOverlayColor = DisabledOverlayColor
    }
    if (focusBorderColor == Color.Unspecified) {
        focusBorderColor = FioriTheme.colorScheme.focusIndicator
    }
    if (supportingTextColor == Color.Unspecified) {
        supportingTextColor = FioriTheme.colorScheme.secondaryLabel
    }
    if (errorTextColor == Color.Unspecified) {
        errorTextColor = FioriTheme.colorScheme.negativeLabel
    }
    if (checkedTrackColor == Color.Unspecified) {
        checkedTrackColor = FioriTheme.colorScheme.primaryTint
    }
    if (checkedThumbColor == Color.Unspecified) {
        checkedThumbColor = FioriTheme.colorScheme.primaryBackground
    }
    if (uncheckedTrackColor == Color.Unspecified) {
        uncheckedTrackColor = FioriTheme.colorScheme.secondaryTint
    }
    if (uncheckedThumbColor == Color.Unspecified) {
        uncheckedThumbColor = FioriTheme.colorScheme.neutralColor
    }
    if (uncheckedBorderColor == Color.Unspecified) {
        uncheckedBorderColor = FioriTheme.colorScheme.borderColor
    }
    if (disabledCheckedTrackColor == Color.Unspecified) {
        disabledCheckedTrackColor = FioriTheme.colorScheme.primaryTint
    }
    if (disabledCheckedThumbColor == Color.Unspecified) {
        disabledCheckedThumbColor = FioriTheme.colorScheme.primaryBackground
    }
    if (disabledUncheckedTrackColor == Color.Unspecified) {
        disabledUncheckedTrackColor = FioriTheme.colorScheme.neutralColor
    }
    if (disabledUncheckedThumbColor == Color.Unspecified) {
        disabledUncheckedThumbColor = FioriTheme.colorScheme.secondaryBackground
    }
    if (disabledUncheckedBorderColor == Color.Unspecified) {
        disabledUncheckedBorderColor = FioriTheme.colorScheme.neutralColor
    }
    if (uncheckedRippleColor == Color.Unspecified) {
        uncheckedRippleColor = RippleUncheckedColor.copy(alpha = 0.12f)
    }
    if (checkedRippleColor == Color.Unspecified) {
        checkedRippleColor = RippleCheckedColor.copy(alpha = 0.16f)
    }
    if (descriptionColor == Color.Unspecified) {
        descriptionColor = FioriTheme.colorScheme.primaryLabel
    }
    // The arguments are positional, so their order must match the SwitchColors constructor. Note
    // that uncheckedBorderColor comes before uncheckedTrackColor here.
    return SwitchColors(
        labelColor,
        descriptionColor,
        disabledOverlayColor,
        focusBorderColor,
        supportingTextColor,
        errorTextColor,
        checkedTrackColor,
        checkedThumbColor,
        uncheckedBorderColor,
        uncheckedTrackColor,
        uncheckedThumbColor,
        disabledCheckedTrackColor,
        disabledCheckedThumbColor,
        disabledUncheckedTrackColor,
        disabledUncheckedThumbColor,
        disabledUncheckedBorderColor,
        uncheckedRippleColor,
        checkedRippleColor,
    )
}

/*
 * Builds Fiori-styled slider composables on top of the Material 3 Slider. FioriSlider and
 * FioriIconSlider each fill the shared FioriSliderSkeleton layout with their own leading, slider
 * and trailing slots: formatted range labels in one case and icons in the other. Both pass each
 * slider change to value.updateValue first and then to the caller's onValueChange, so the
 * FioriSliderValue holder and the caller see the same number. sliderColors, sliderStyles and
 * sliderTextStyles build the theme-based default bundles that every composable here reads, and
 * handleSliderKeyEvent adds D-pad stepping to FioriSlider.
 */
@file:JvmName("FioriSliderKt")

package com.sap.cloud.mobile.fiori.compose.slider.ui

import android.view.KeyEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.contentHorizontalPadding
import com.sap.cloud.mobile.fiori.compose.common.iconPainter
import com.sap.cloud.mobile.fiori.compose.text.ui.textFieldColors
import com.sap.cloud.mobile.fiori.compose.text.ui.textFieldDimensions
import com.sap.cloud.mobile.fiori.compose.text.ui.textFieldTextStyles
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import model.SliderIcon

/**
 * Slider with icons at both ends instead of range labels. It shows no description, helper text,
 * error row or selected value, and it is always enabled. The icons switch to their active tint
 * colors while the interaction source it shares with the Slider reports a press or a drag.
 */
@Composable
fun FioriIconSlider(
    label: String,
    value: FioriSliderValue,
    onValueChange: (Float) -> Unit,
    leadingIcon: SliderIcon?,
    trailingIcon: SliderIcon?,
    colors: FioriSliderColors = sliderColors(),
    styles: SliderDimensions = sliderStyles(),
) {
    val textStyles = sliderTextStyles()

    // Interaction source shared with the slider to track press and drag state
    val interactionSource = remember { MutableInteractionSource() }
    // Both states are collected from the same source that is handed to the Slider below, so a
    // press or drag on the thumb recomposes the icons with their active colors.
    val isPressed = interactionSource.collectIsPressedAsState().value
    val isDragged = interactionSource.collectIsDraggedAsState().value

    // Determine if the slider is being actively manipulated
    val isActive = isPressed || isDragged

    // The icon slider fixes the skeleton's flags: enabled, no error, and both 8.dp spacers kept
    // even when leadingIcon or trailingIcon is null and LabelIcon draws nothing.
    FioriSliderSkeleton(
        modifier = Modifier,
        label = label,
        description = null,
        value = value,
        enabled = true,
        isError = false,
        hasLeadingContent = true,
        hasTrailingContent = true,
        errorMessage = null,
        helperText = null,
        showSelectedValue = false,
        leadingContent = {
            LabelIcon(leadingIcon, isActive, true, colors, styles) {
                // Reports the range start to the caller directly, without passing it through
                // value.updateValue as the slider's own change path does.
                onValueChange(value.valueRange.start)
            }
        },
        sliderContent = {
            Slider(
                value = value.currentValue.floatValue,
                onValueChange = {
                    value.updateValue(it)
                    onValueChange(it)
                },
                modifier = Modifier.semantics { contentDescription = label },
                valueRange = value.valueRange.start..value.valueRange.endInclusive,
                colors = colors.materialSliderColors,
                interactionSource = interactionSource,
            )
        },
        trailingContent = {
            LabelIcon(trailingIcon, isActive, false, colors, styles) {
                onValueChange(value.valueRange.endInclusive)
            }
        },
        colors = colors,
        textStyles = textStyles,
        styles = styles,
    )
}

/**
 * Slider with formatted range-end labels, the selected value beside the label, optional helper or
 * error text and D-pad key handling. The step parameter has two roles: it is the key increment in
 * handleSliderKeyEvent, and it becomes the Material steps count only when discrete is true.
 */
@Composable
fun FioriSlider(
    modifier: Modifier = Modifier,
    label: String,
    description: String? = null,
    value: FioriSliderValue,
    onValueChange: (Float) -> Unit,
    enabled: Boolean = true,
    isError: Boolean = false,
    errorMessage: String? = null,
    helperText: String? = null,
    showStartLabel: Boolean = true,
    showEndLabel: Boolean = true,
    step: Int = 0,
    discrete: Boolean = false,
    colors: FioriSliderColors = sliderColors(),
    textStyles: SliderTextStyles = sliderTextStyles(),
    styles: SliderDimensions = sliderStyles(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // showSelectedValue is always true here, so the skeleton draws the current value next to the
    // label and tracks whether the label wraps.
    FioriSliderSkeleton(
        modifier = modifier,
        label = label,
        description = description,
        value = value,
        enabled = enabled,
        isError = isError,
        hasLeadingContent = showStartLabel,
        hasTrailingContent = showEndLabel,
        errorMessage = errorMessage,
        helperText = helperText,
        showSelectedValue = true,
        leadingContent = {
            if (showStartLabel) {
                // The start label is the range start passed through value.format; it switches to
                // the disabled color when enabled is false, on top of the skeleton's half opacity.
                Text(
                    text = value.format(value.valueRange.start),
                    color = if (enabled) colors.startLabelColor else colors.disabledStartLabelColor,
                    style = textStyles.startLabelStyle,
                )
            }
        },
        sliderContent = {
            val sliderDescription = sliderContentDescription(label, description, value)
            Slider(
                value = value.currentValue.floatValue,
                onValueChange = {
                    value.updateValue(it)
                    onValueChange(it)
                },
                modifier = Modifier
                    .semantics { contentDescription = sliderDescription }
                    .onKeyEvent {
                        // handleSliderKeyEvent updates the holder itself, and onValueChange then
                        // gets the value read back from it, which is the clamped number. For
                        // example, in range 0..10 with step 3 and value 9, a right press computes
                        // 12, clamps it to 10 and reports 10f. Returning true marks the key event
                        // as consumed.
                        handleSliderKeyEvent(it.nativeKeyEvent, step, value).also { handled ->
                            if (handled) onValueChange(value.currentValue.floatValue)
                        }
                    },
                enabled = enabled,
                valueRange = value.valueRange.start..value.valueRange.endInclusive,
                steps = if (discrete) step else 0,
                colors = colors.materialSliderColors,
                interactionSource = interactionSource,
            )
        },
        trailingContent = {
            if (showEndLabel) {
                // The end label mirrors the start label, using the range's endInclusive and the
                // end label colors and style.
                Text(
                    text = value.format(value.valueRange.endInclusive),
                    color = if (enabled) colors.endLabelColor else colors.disabledEndLabelColor,
                    style = textStyles.endLabelStyle,
                )
            }
        },
        colors = colors,
        textStyles = textStyles,
        styles = styles,
    )
}

/**
 * Shared layout: a column holding a top spacer, the label row, the slider row, an optional helper
 * or error row and a bottom spacer, all under merged semantics. Callers supply the three slot
 * lambdas for the slider row. The hasLeadingContent and hasTrailingContent flags only decide
 * whether the 8.dp gaps around the slider appear; the slots are always invoked.
 */
@Composable
fun FioriSliderSkeleton(
    modifier: Modifier,
    label: String,
    description: String?,
    value: FioriSliderValue,
    enabled: Boolean,
    isError: Boolean,
    hasLeadingContent: Boolean,
    hasTrailingContent: Boolean = true,
    errorMessage: String?,
    helperText: String?,
    showSelectedValue: Boolean,
    leadingContent: @Composable () -> Unit,
    sliderContent: @Composable () -> Unit,
    trailingContent: @Composable () -> Unit,
    colors: FioriSliderColors,
    textStyles: SliderTextStyles,
    styles: SliderDimensions,
) {
    // A disabled slider is drawn at half opacity across the whole column, in addition to the
    // disabled colors that the individual children pick.
    val alpha by rememberUpdatedState(if (!enabled) 0.5f else 1.0f)
    // Each side of the outer padding is read separately from styles.outerPadding() and resolved
    // with a left-to-right direction, so start is always the left side.
    Column(
        modifier = modifier
            .padding(
                top = styles.outerPadding().value.calculateTopPadding(),
                bottom = styles.outerPadding().value.calculateBottomPadding(),
                start = styles.outerPadding().value.calculateStartPadding(LayoutDirection.Ltr),
                end = styles.outerPadding().value.calculateEndPadding(LayoutDirection.Ltr),
            )
            .alpha(alpha)
            .semantics(mergeDescendants = true) {
                // The merged node uses the description when it is non-empty and falls back to the
                // label otherwise, so a null and an empty description behave the same.
                contentDescription = if (description.isNullOrEmpty()) label else description
            }
    ) {
        Spacer(
            Modifier
                .height(styles.topSpacing)
        )

        // Label row
        Row(
            modifier = Modifier
                .padding(
                    top = styles.labelRowPadding().value.calculateTopPadding(),
                    bottom = styles.labelRowPadding().value.calculateBottomPadding(),
                    start = styles.labelRowPadding().value.calculateStartPadding(LayoutDirection.Ltr),
                    end = styles.labelRowPadding().value.calculateEndPadding(LayoutDirection.Ltr),
                )
                .heightIn(min = styles.minRowHeight().value),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label takes all the width the selected value leaves and is centered vertically
            // within at least the minimum row height.
            val labelModifier = Modifier
                .weight(1f)
                .heightIn(min = styles.minRowHeight().value)
                .wrapContentHeight(Alignment.CenterVertically)
                .semantics { contentDescription = label }

            // Remembered across recompositions and set from the label's latest text layout. It
            // decides both the label text and where the selected value is aligned.
            var hasMultiLine by remember { mutableStateOf(false) }
            val labelStyle = textStyles.labelStyle
            if (showSelectedValue) {
                // Holds the label's last layout result; writing it from onTextLayout triggers the
                // effect below.
                val layoutResultState = remember { mutableStateOf<TextLayoutResult?>(null) }
                val layoutResult = layoutResultState.value
                // Reruns on each new layout result and sets hasMultiLine when the label spans more
                // than one line. For example, a label that wraps to two lines sets it to true; the
                // text then gains the extra line and lays out again, still with more than one
                // line, so the flag stays true.
                LaunchedEffect(layoutResult) {
                    if (layoutResult != null) {
                        hasMultiLine = layoutResult.lineCount > 1
                    }
                }
                // A wrapping label gets an extra line so the selected value can sit below its text
                Text(
                    text = if (!hasMultiLine) label else label + " \n\r",
                    modifier = labelModifier,
                    color = colors.labelColor(enabled, isError).value,
                    onTextLayout = { layoutResultState.value = it },
                    style = rememberUpdatedState(labelStyle).value,
                )
            } else {
                // Without a selected value nothing has to sit below the label, so no layout
                // tracking is needed.
                Text(
                    text = label,
                    modifier = labelModifier,
                    color = colors.labelColor(enabled, isError).value,
                    style = rememberUpdatedState(labelStyle).value,
                )
            }

            if (showSelectedValue) {
                // For a wrapping label the value box is aligned to the bottom of the row so it
                // lines up with the label's extra line; otherwise it is centered vertically.
                Box(
                    modifier = Modifier
                        .align(if (hasMultiLine) Alignment.Bottom else Alignment.CenterVertically)
                        .semantics { contentDescription = value.displayValue() }
                ) {
                    // The multi-line flag is passed on so the value can reserve the width of the
                    // widest value in that layout.
                    SliderSelectedValue(value, enabled, hasMultiLine, colors, textStyles)
                }
            }
        }

        // Slider row
        Row(
            modifier = Modifier
                .padding(
                    top = styles.sliderRowPadding().value.calculateTopPadding(),
                    bottom = styles.sliderRowPadding().value.calculateBottomPadding(),
                    start = styles.sliderRowPadding().value.calculateStartPadding(LayoutDirection.Ltr),
                    end = styles.sliderRowPadding().value.calculateEndPadding(LayoutDirection.Ltr),
                )
                .semantics { isTraversalGroup = true }
                .height(styles.rowHeight),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The leading slot is drawn outside the weighted inner row, so it keeps its own
            // measured width.
            leadingContent()
            Row(
                modifier = Modifier
                    .weight(1f)
                    .height(styles.rowHeight),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // FioriSlider passes showStartLabel and showEndLabel here, so hiding a range label
                // also removes its gap next to the slider.
                if (hasLeadingContent) {
                    Spacer(Modifier.width(8.dp))
                }
                // The slider takes all the width left between the optional spacers.
                Box(Modifier.weight(1f)) {
                    sliderContent()
                }
                if (hasTrailingContent) {
                    Spacer(Modifier.width(8.dp))
                }
            }
            trailingContent()
        }

        // Helper text or error message row
        if (!helperText.isNullOrEmpty() || isError) {
            // The row appears for any error, even one without a message, or for a non-empty helper
            // text; while isError is true the error text replaces the helper text.
            Row(
                modifier = Modifier
                    .padding(
                        top = styles.errorRowPadding().value.calculateTopPadding(),
                        bottom = styles.errorRowPadding().value.calculateBottomPadding(),
                        start = styles.errorRowPadding().value.calculateStartPadding(LayoutDirection.Ltr),
                        end = styles.errorRowPadding().value.calculateEndPadding(LayoutDirection.Ltr),
                    )
                    .testTag("Test_ErrorMsgRow")
                    .heightIn(min = styles.minRowHeight().value)
                    .wrapContentHeight(Alignment.CenterVertically),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The error icon is shown only in the error state and uses the same enabled or
                // disabled error color as the message.
                if (isError) {
                    Icon(
                        painter = painterResource(R.drawable.ic_switch_error),
                        contentDescription = stringResource(R.string.slider_error_description),
                        modifier = Modifier
                            .width(styles.errorIconWidth)
                            .height(styles.errorIconHeight)
                            .semantics { },
                        tint = if (enabled) colors.errorMessageColor else colors.disabledErrorMessageColor,
                    )
                }
                // A null error message or helper text shows as empty text, so an error without a
                // message shows only the icon.
                Text(
                    text = if (isError) errorMessage ?: "" else helperText ?: "",
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = if (isError) {
                        if (enabled) colors.errorMessageColor else colors.disabledErrorMessageColor
                    } else {
                        if (enabled) colors.helperTextColor else colors.disabledHelperTextColor
                    },
                    style = if (isError) textStyles.errorTextStyle else textStyles.helperTextStyle,
                )
            }
        }

        Spacer(Modifier.height(styles.bottomSpacing))
    }
}

/**
 * Draws one end icon, or nothing when icon is null. The tint is the icon's own color when it is
 * set; otherwise it comes from the leading or trailing pair, chosen by isLeading, with the active
 * color used while isActive is true. The background color and shape are picked by the same side
 * choice.
 */
@Composable
fun LabelIcon(
    icon: SliderIcon?,
    isActive: Boolean,
    isLeading: Boolean,
    colors: FioriSliderColors,
    styles: SliderDimensions,
    onClick: () -> Unit,
) {
    if (icon != null) {
        val fioriIcon = icon.fioriIcon
        val painter = iconPainter(fioriIcon)
        // An explicit icon color wins over the slider's icon colors
        val tint = fioriIcon.iconColor ?: if (isLeading) {
            if (isActive) colors.activeLeadingIconColor else colors.leadingIconColor
        } else {
            if (isActive) colors.activeTrailingIconColor else colors.trailingIconColor
        }
        val backgroundColor =
            if (isLeading) colors.leadingIconBackgroundColor else colors.trailingIconBackgroundColor
        // The shape comes from styles for the side being drawn and is used only for clipping the
        // background.
        val shape = if (isLeading) {
            rememberUpdatedState(styles.leadingIconShape)
        } else {
            rememberUpdatedState(styles.trailingIconShape)
        }.value
        // The background is applied before the size modifiers, so it fills the iconWidth by
        // iconHeight area from styles.
        Icon(
            painter = painter,
            contentDescription = fioriIcon.contentDescription,
            modifier = Modifier
                .background(backgroundColor, shape)
                .testTag("Test_IconLabel")
                .then(Modifier.width(styles.iconWidth).height(styles.iconHeight)),
            tint = tint,
        )
    }
}

/**
 * Shows value.displayValue() in the value style. For a wrapping label it places an invisible copy
 * of the formatted range end above the value, aligned to the end and the bottom. The value then
 * lands on the label's last line, and the column is at least as wide as that range-end text.
 */
@Composable
fun SliderSelectedValue(
    value: FioriSliderValue,
    enabled: Boolean,
    hasMultiLine: Boolean,
    colors: FioriSliderColors,
    textStyles: SliderTextStyles,
) {
    if (!hasMultiLine) {
        Text(
            text = value.displayValue(),
            color = if (enabled) colors.valueColor else colors.disabledValueColor,
            style = textStyles.valueStyle,
        )
    } else {
        // Bottom arrangement keeps the visible value on the lowest line, level with the label's
        // extra line.
        Column(
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.End
        ) {
            // Invisible maximum value keeps the column as wide as the largest value
            Text(
                text = value.format(value.valueRange.endInclusive),
                modifier = Modifier.alpha(0.0f),
            )
            // The visible value uses the same colors and style as in the single-line case, so only
            // its position changes when the label wraps.
            Text(
                text = value.displayValue(),
                color = if (enabled) colors.valueColor else colors.disabledValueColor,
                style = textStyles.valueStyle,
            )
        }
    }
}

/**
 * Single-line text field for typing a slider value; it reports raw text through onValueChange and
 * parses nothing. The text always comes from the value argument, while cursor and selection come
 * from the field's own remembered state, so the caller owns the string.
 */
@Composable
fun SliderValueEditor(
    value: String,
    onValueChange: (String) -> Unit,
    contentDesc: String,
    colors: FioriSliderColors,
    textStyles: SliderTextStyles,
    styles: SliderDimensions,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    interactionSource: MutableInteractionSource,
) {
    val isActive = interactionSource.collectIsPressedAsState().value ||
        interactionSource.collectIsDraggedAsState().value
    // Holds the last TextFieldValue the field produced, so cursor and selection survive
    // recomposition.
    val textFieldValueState = remember { mutableStateOf(TextFieldValue(text = value)) }
    // copy replaces only the text, so when the caller does not apply an edit, the next composition
    // shows the caller's text with the kept selection.
    val textFieldValue = textFieldValueState.value.copy(text = value)
    // Selection handle and highlight colors come from the value editor colors, each requested with
    // false.
    CompositionLocalProvider(
        LocalTextSelectionColors provides TextSelectionColors(
            handleColor = colors.valueEditorColors().selectionHandleColor(false).value,
            backgroundColor = colors.valueEditorColors().selectionBackgroundColor(false).value,
        )
    ) {
        // The text color follows the press or drag state of the given interaction source, which
        // the field also reports to.
        BasicTextField(
            value = textFieldValue,
            onValueChange = {
                textFieldValueState.value = it
                onValueChange(it.text)
            },
            modifier = Modifier.semantics { contentDescription = contentDesc },
            textStyle = textStyles.valueStyle.copy(
                color = if (isActive) colors.valueColor else colors.disabledValueColor
            ),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            interactionSource = interactionSource,
        )
    }
}

// Moves the slider value by the step (1 when the step is 0) on left/right D-pad presses
fun handleSliderKeyEvent(event: KeyEvent, step: Int, value: FioriSliderValue): Boolean {
    // Only key-down events of the two horizontal D-pad keys are handled; key-up and every other
    // key return false and are left to other handlers.
    if (event.action == KeyEvent.ACTION_DOWN &&
        (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT || event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
    ) {
        // A step of 0 moves by 1. For example, with range 0..10, value 0.5 and step 0, a left
        // press computes -0.5, which is clamped to 0.
        val increment = if (step == 0) 1 else step
        if (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            val newValue = value.currentValue.floatValue - increment
            val min = value.valueRange.start
            // The new value is clamped to the range start, so repeated left presses stop at the
            // minimum.
            value.updateValue(if (newValue < min) min else newValue)
            return true
        }
        val newValue = value.currentValue.floatValue + increment
        val max = value.valueRange.endInclusive
        // The new value is clamped to the range end; with step 4 and value 8 in 0..10, a right
        // press computes 12 and stores 10.
        value.updateValue(if (newValue > max) max else newValue)
        return true
    }
    // Unhandled events return false so the Slider's own key handling can still see them.
    return false
}

/**
 * Spoken text for the slider: the slider_value_description resource filled with the displayed
 * value and the start and end texts, then a comma and the description, or the label when the
 * description is null or empty.
 */
@Composable
fun sliderContentDescription(label: String, description: String?, value: FioriSliderValue): String =
    stringResource(R.string.slider_value_description, value.displayValue(), value.startValueText(), value.endValueText()) +
        ", " + (if (!description.isNullOrEmpty()) description else label)

/**
 * Default color bundle built from the FioriTheme palette and passed by position, so the order must
 * match the FioriSliderColors constructor. Only the two icon background colors can be set, and
 * both default to Color.Unspecified. The Material colors use the tint color for the thumb and
 * active track and the track colors for the inactive part, each with its disabled variant.
 */
@Composable
fun sliderColors(
    leadingIconBackgroundColor: Color = Color.Unspecified,
    trailingIconBackgroundColor: Color = Color.Unspecified,
): FioriSliderColors = FioriSliderColors(
    FioriTheme.colors.secondaryLabelColor,
    FioriTheme.colors.negativeLabelColor,
    FioriTheme.colors.secondaryLabelColor,
    FioriTheme.colors.primaryLabelColor,
    FioriTheme.colors.primaryLabelColor,
    FioriTheme.colors.secondaryLabelColor,
    FioriTheme.colors.secondaryLabelColor,
    FioriTheme.colors.secondaryLabelColor,
    FioriTheme.colors.secondaryLabelColor,
    FioriTheme.colors.secondaryLabelColor,
    FioriTheme.colors.secondaryLabelColor,
    SliderDefaults.colors(
        thumbColor = FioriTheme.colors.tintColor,
        disabledThumbColor = FioriTheme.colors.disabledTintColor,
        activeTrackColor = FioriTheme.colors.tintColor,
        inactiveTrackColor = FioriTheme.colors.trackColor,
        disabledActiveTrackColor = FioriTheme.colors.disabledTintColor,
        disabledInactiveTrackColor = FioriTheme.colors.disabledTrackColor,
    ),
    FioriTheme.colors.negativeLabelColor,
    FioriTheme.colors.negativeLabelColor,
    FioriTheme.colors.secondaryLabelColor,
    FioriTheme.colors.secondaryLabelColor,
    FioriTheme.colors.secondaryLabelColor,
    FioriTheme.colors.secondaryLabelColor,
    FioriTheme.colors.secondaryLabelColor,
    FioriTheme.colors.secondaryLabelColor,
    FioriTheme.colors.secondaryLabelColor,
    FioriTheme.colors.secondaryLabelColor,
    leadingIconBackgroundColor,
    trailingIconBackgroundColor,
    textFieldColors(),
)

/**
 * Default dimensions passed by position to SliderDimensions, so each number's meaning is fixed by
 * the constructor's parameter order. The three PaddingValues use the shared content horizontal
 * padding on both sides; the icon shapes default to RectangleShape and can be overridden.
 */
@Composable
fun sliderStyles(
    leadingIconShape: Shape = RectangleShape,
    trailingIconShape: Shape = RectangleShape,
): SliderDimensions = SliderDimensions(
    12.dp,
    12.dp,
    0.dp,
    0.dp,
    0.dp,
    0.dp,
    0.dp,
    0.dp,
    24.dp,
    PaddingValues(start = contentHorizontalPadding(), end = contentHorizontalPadding()),
    48.dp,
    PaddingValues(start = contentHorizontalPadding(), end = contentHorizontalPadding()),
    PaddingValues(start = contentHorizontalPadding(), end = contentHorizontalPadding()),
    20.dp,
    16.dp,
    16.dp,
    24.dp,
    24.dp,
    48.dp,
    48.dp,
    48.dp,
    textFieldDimensions(),
    leadingIconShape,
    trailingIconShape,
    0.dp,
)

/**
 * Default text styles taken from the theme and passed by position, with the text field text styles
 * as the last argument.
 */
@Composable
fun sliderTextStyles(): SliderTextStyles = SliderTextStyles(
    FioriTheme.colors.subheadline,
    FioriTheme.colors.headline,
    FioriTheme.colors.footnote,
    FioriTheme.colors.footnote,
    FioriTheme.colors.caption,
    FioriTheme.colors.caption,
    textFieldTextStyles(),
)

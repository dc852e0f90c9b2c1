package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/**
 * Colors used by text fields based on state: the label, the helper or error text, the character
 * counter and the icons each have a color for the normal, focused (label only), disabled, read-only
 * and error states.
 */
@Stable
class FioriTextFieldColors(
    val labelColor: Color,
    val focusedLabelColor: Color,
    val disabledLabelColor: Color,
    val readOnlyLabelColor: Color,
    val errorLabelColor: Color,
    val helperTextColor: Color,
    val disabledHelperTextColor: Color,
    val readOnlyHelperTextColor: Color,
    val errorHelperTextColor: Color,
    val counterTextColor: Color,
    val disabledCounterTextColor: Color,
    val readOnlyCounterTextColor: Color,
    val errorCounterTextColor: Color,
    val iconColor: Color,
    val disabledIconColor: Color,
    val readOnlyIconColor: Color,
    val errorIconColor: Color,
    val placeholderColor: Color,
    val focusedContainerColor: Color = Color.Transparent,
    val unfocusedContainerColor: Color = Color.Transparent,
    val disabledContainerColor: Color = Color.Transparent,
) {
    /** The tint of an icon in the given state: error first, then disabled, then read-only. */
    @Composable
    fun iconTint(enabled: Boolean, isError: Boolean, readOnly: Boolean): State<Color> =
        rememberUpdatedState(
            when {
                isError -> errorIconColor
                !enabled -> disabledIconColor
                readOnly -> readOnlyIconColor
                else -> iconColor
            }
        )
}

/**
 * Represents the default values used by the text fields.
 */
object FioriTextFieldDefaults {
    /** The colors of the theme; any given color replaces the theme's for its role. */
    @Composable
    fun colors(
        labelColor: Color = FioriTheme.attributes.secondaryLabel,
        focusedLabelColor: Color = FioriTheme.attributes.tintColor,
        disabledLabelColor: Color = FioriTheme.attributes.disabledContentColor,
        readOnlyLabelColor: Color = FioriTheme.attributes.secondaryLabel,
        errorLabelColor: Color = FioriTheme.attributes.negativeLabel,
        helperTextColor: Color = FioriTheme.attributes.secondaryLabel,
        disabledHelperTextColor: Color = FioriTheme.attributes.disabledContentColor,
        readOnlyHelperTextColor: Color = FioriTheme.attributes.secondaryLabel,
        errorHelperTextColor: Color = FioriTheme.attributes.negativeLabel,
        counterTextColor: Color = FioriTheme.attributes.secondaryLabel,
        disabledCounterTextColor: Color = FioriTheme.attributes.disabledContentColor,
        readOnlyCounterTextColor: Color = FioriTheme.attributes.secondaryLabel,
        errorCounterTextColor: Color = FioriTheme.attributes.negativeLabel,
        iconColor: Color = FioriTheme.attributes.iconTint,
        disabledIconColor: Color = FioriTheme.attributes.disabledContentColor,
        readOnlyIconColor: Color = FioriTheme.attributes.icon,
        errorIconColor: Color = FioriTheme.attributes.negativeLabel,
        placeholderColor: Color = FioriTheme.attributes.tertiaryLabel,
    ): FioriTextFieldColors = FioriTextFieldColors(
        labelColor, focusedLabelColor, disabledLabelColor, readOnlyLabelColor, errorLabelColor,
        helperTextColor, disabledHelperTextColor, readOnlyHelperTextColor, errorHelperTextColor,
        counterTextColor, disabledCounterTextColor, readOnlyCounterTextColor, errorCounterTextColor,
        iconColor, disabledIconColor, readOnlyIconColor, errorIconColor,
        placeholderColor,
    )

    /** The dimensions of a text field with the Fiori paddings (see [textFieldDimensions]). */
    @Composable
    fun dimensions(): TextFieldDimensions = textFieldDimensions()

    /**
     * The text styles of the theme: labels in the label style, the input in the body style,
     * helper text and counter in the footnote style.
     */
    @Composable
    internal fun textStyles(): TextFieldTextStyles {
        val attributes = FioriTheme.attributes
        return TextFieldTextStyles(
            labelTextStyle = attributes.labelTextStyle,
            focusedLabelTextStyle = attributes.labelTextStyle,
            disabledLabelTextStyle = attributes.labelTextStyle,
            readOnlyLabelTextStyle = attributes.labelTextStyle,
            helperTextTextStyle = attributes.footnoteTextStyle,
            textInputTextStyle = attributes.body.copy(fontSize = 16.sp),
            placeholderTextStyle = attributes.body.copy(fontSize = 16.sp),
            prefixTextStyle = attributes.body.copy(fontSize = 16.sp),
            suffixTextStyle = attributes.body.copy(fontSize = 16.sp),
            characterCounterTextStyle = attributes.footnoteTextStyle,
        )
    }
}

/**
 * The colors of the theme with the given container colors (the containers behind the input).
 */
@Composable
fun textFieldColors(
    focusedContainerColor: Color = Color.Transparent,
    unfocusedContainerColor: Color = Color.Transparent,
    disabledContainerColor: Color = Color.Transparent,
): FioriTextFieldColors {
    val c = FioriTextFieldDefaults.colors()
    return FioriTextFieldColors(
        c.labelColor, c.focusedLabelColor, c.disabledLabelColor, c.readOnlyLabelColor, c.errorLabelColor,
        c.helperTextColor, c.disabledHelperTextColor, c.readOnlyHelperTextColor, c.errorHelperTextColor,
        c.counterTextColor, c.disabledCounterTextColor, c.readOnlyCounterTextColor, c.errorCounterTextColor,
        c.iconColor, c.disabledIconColor, c.readOnlyIconColor, c.errorIconColor, c.placeholderColor,
        focusedContainerColor, unfocusedContainerColor, disabledContainerColor,
    )
}

/**
 * Text field dimensions: the paddings around the field (16dp at the sides, as the Fiori compact
 * window padding, 8dp above and below), the Material minimum height, and indicator lines of 1dp
 * (2dp when focused), as the Fiori text field's box strokes. Labels are shown; icons take 24dp
 * within a 48dp touch target.
 */
@Composable
fun textFieldDimensions(
    startPadding: Dp = 16.dp,
    topPadding: Dp = 8.dp,
    endPadding: Dp = 16.dp,
    bottomPadding: Dp = 8.dp,
    trailingIconPadding: PaddingValues = PaddingValues(0.dp),
    minHeight: Dp = 56.dp,
    maxHeight: Dp = Dp.Infinity,
    minLines: Int = 1,
    maxLines: Int = Int.MAX_VALUE,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    focusedIndicatorThickness: Dp = 2.dp,
    unfocusedIndicatorThickness: Dp = 1.dp,
    isLabelVisible: Boolean = true,
): TextFieldDimensions = TextFieldDimensions(
    minHeight = minHeight,
    cornerRadius = 0.dp,
    // The field padding: top and bottom, start and end on compact and on wide screens.
    leadingIconSize = topPadding,
    trailingIconSize = bottomPadding,
    labelStartPadding = startPadding,
    labelTopOffset = endPadding,
    iconStartPadding = startPadding,
    iconEndPadding = endPadding,
    borderWidth = unfocusedIndicatorThickness,
    focusedBorderWidth = focusedIndicatorThickness,
    hasIndicator = isLabelVisible,
    indicatorSpacing = 0.dp,
    contentPadding = contentPadding,
    helperTextSpacing = 4.dp,
    labelPadding = PaddingValues(0.dp),
    innerTextFieldPaddingValues = trailingIconPadding,
    outlineStartOffset = 0.dp,
    outlineEndOffset = 0.dp,
    maxLines = maxLines,
    prefixPadding = PaddingValues(end = 4.dp),
    characterCounterPaddingValues = PaddingValues(start = 8.dp),
    iconSpacing = 8.dp,
    iconWidth = 24.dp,
    suffixSpacing = 4.dp,
    prefixSpacing = 4.dp,
    placeholderSpacing = 0.dp,
    helperSpacing = 4.dp,
    counterSpacing = 8.dp,
    indicatorWidth = 0.dp,
    indicatorHeight = unfocusedIndicatorThickness,
    trailingSpacing = 8.dp,
    leadingSpacing = 8.dp,
    startSpacing = startPadding,
    endSpacing = endPadding,
    minLines = minLines,
    maxHeight = maxHeight,
)

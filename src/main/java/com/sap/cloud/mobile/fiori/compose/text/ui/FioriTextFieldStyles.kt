package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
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

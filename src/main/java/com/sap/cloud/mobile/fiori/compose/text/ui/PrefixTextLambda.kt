/*
 * Builds the composable that draws a text field's prefix: the string comes from the content state,
 * the style from the text styles, and the color is one of five picked from the field's flags.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.textfield.FioriTextFieldContent

/**
 * The text, style and color are read when the returned lambda runs, not when prefixText is called.
 */
private fun prefixText(
    state: FioriTextFieldContent,
    styles: TextFieldTextStyles,
    colors: FioriTextFieldColors,
    enabled: Boolean,
    isError: Boolean,
    readOnly: Boolean,
    isFocused: Boolean,
): @Composable () -> Unit = {
    val text = state.prefixText.toString()
    val textStyle = styles.prefixTextStyle.value
    // Read only wins over error, error over disabled, disabled over focused
    val textColor = (
        if (readOnly) colors.readOnlyPrefixColor
        else if (isError) colors.errorPrefixColor
        else if (!enabled) colors.disabledPrefixColor
        else if (isFocused) colors.focusedPrefixColor
        else colors.prefixColor
        ).value
    Text(
        text = text,
        color = textColor,
        style = textStyle,
    )
}

/*
 * Builds the composable that draws a text field's suffix: the string comes from the content state,
 * the style from the text styles, and the color is one of five picked from the field's flags.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.textfield.FioriTextFieldContent

/**
 * The text, style and color are read when the returned lambda runs, not when suffixText is called.
 */
private fun suffixText(
    state: FioriTextFieldContent,
    styles: TextFieldTextStyles,
    colors: FioriTextFieldColors,
    enabled: Boolean,
    isError: Boolean,
    readOnly: Boolean,
    isFocused: Boolean,
): @Composable () -> Unit = {
    val text = state.suffixText.toString()
    val textStyle = styles.suffixTextStyle.value
    // Read only wins over error, error over disabled, disabled over focused
    val textColor = (
        if (readOnly) colors.readOnlySuffixColor
        else if (isError) colors.errorSuffixColor
        else if (!enabled) colors.disabledSuffixColor
        else if (isFocused) colors.focusedSuffixColor
        else colors.suffixColor
        ).value
    Text(
        text = text,
        color = textColor,
        style = textStyle,
    )
}

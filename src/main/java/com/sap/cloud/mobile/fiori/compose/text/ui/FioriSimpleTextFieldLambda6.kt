/*
 * Renders a read-only "Email" field with custom colors and text styles: a green cursor, a red
 * focused container and a blue unfocused indicator. Its styles are taken from
 * FioriTheme.horizonAttributes. The colors and styles are built first through
 * FioriSimpleTextFieldDefaults, then passed in with an empty value and a no-op callback.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.TextFieldValue
import app.textfield.FioriTextFieldContent
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/**
 * Fiori Simple Text Field Preview helper function
 *
 */
@Suppress("ClassName")
internal class FioriSimpleTextFieldLambda6 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The field starts empty, and the no-op callback keeps it that way.
        val value = TextFieldValue()
        val content = FioriTextFieldContent(
            label = "Email",
            placeHolder = "sample@email.com"
        )

        // Defined Color and Text Style
        val colors = FioriSimpleTextFieldDefaults.textFieldColors(
            cursorColor = Color.Green,
            focusedContainerColor = Color.Red,
            unfocusedIndicatorColor = Color.Blue
        )
        // fontSize and inputFontSize both receive inputTextStyle, while fontSizePreview receives
        // previewTextStyle.
        val textStyle = FioriSimpleTextFieldDefaults.textFieldTextStyles(
            fontSize = FioriTheme.horizonAttributes.inputTextStyle,
            fontSizePreview = FioriTheme.horizonAttributes.previewTextStyle,
            inputFontSize = FioriTheme.horizonAttributes.inputTextStyle
        )
        FioriSimpleTextField(
            value = value,
            onValueChange = FioriSimpleTextFieldLambda6OnValueChange.instance,
            readOnly = true,
            content = content,
            colors = colors,
            textStyles = textStyle
        )
    }

    companion object {
        /**
         * The class has no fields, so one shared instance serves every use.
         */
        val instance: FioriSimpleTextFieldLambda6 = FioriSimpleTextFieldLambda6()
    }
}

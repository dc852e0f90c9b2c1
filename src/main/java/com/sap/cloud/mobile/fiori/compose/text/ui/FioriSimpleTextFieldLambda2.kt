/*
 * Renders a field whose content is only an error message, with no label or placeholder, and
 * isError = true. It starts empty and uses a no-op change callback.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.TextFieldValue
import app.textfield.FioriTextFieldContent

/**
 * Fiori Simple Text Field Preview helper function
 *
 */
@Suppress("ClassName")
internal class FioriSimpleTextFieldLambda2 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val value = TextFieldValue()
        // Only errorMessage is given, so every other content property keeps the default of
        // FioriTextFieldContent.
        val content = FioriTextFieldContent(
            errorMessage = "Error Message"
        )

        FioriSimpleTextField(
            value = value,
            onValueChange = FioriSimpleTextFieldLambda2OnValueChange.instance,
            content = content,
            isError = true,
        )
    }

    companion object {
        val instance: FioriSimpleTextFieldLambda2 = FioriSimpleTextFieldLambda2()
    }
}

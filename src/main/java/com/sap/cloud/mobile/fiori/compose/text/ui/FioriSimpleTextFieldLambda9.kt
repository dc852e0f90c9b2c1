/*
 * Renders a disabled "Email" field with a placeholder, using enabled = false with no error flag.
 * It starts from an empty value and uses a no-op change callback.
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
internal class FioriSimpleTextFieldLambda9 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val value = TextFieldValue()
        val content = FioriTextFieldContent(
            label = "Email",
            placeHolder = "sample@email.com"
        )
        // These are the same arguments as FioriSimpleTextFieldLambda10, minus isError and the
        // error message.
        FioriSimpleTextField(
            value = value,
            onValueChange = FioriSimpleTextFieldLambda9OnValueChange.instance,
            enabled = false,
            content = content,
        )
    }

    companion object {
        val instance: FioriSimpleTextFieldLambda9 = FioriSimpleTextFieldLambda9()
    }
}

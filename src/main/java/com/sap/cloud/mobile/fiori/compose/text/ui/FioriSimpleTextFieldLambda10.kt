/*
 * Renders a disabled "Email" field flagged as in error by combining enabled = false with isError =
 * true. It starts from an empty value and uses a no-op change callback.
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
internal class FioriSimpleTextFieldLambda10 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val value = TextFieldValue()
        // The label, placeholder and errorMessage are all set, so the isError state below comes
        // with a message.
        val content = FioriTextFieldContent(
            label = "Email",
            placeHolder = "sample@email.com",
            errorMessage = "Error message"
        )
        FioriSimpleTextField(
            value = value,
            onValueChange = FioriSimpleTextFieldLambda10OnValueChange.instance,
            enabled = false,
            isError = true,
            content = content,
        )
    }

    companion object {
        val instance: FioriSimpleTextFieldLambda10 = FioriSimpleTextFieldLambda10()
    }
}

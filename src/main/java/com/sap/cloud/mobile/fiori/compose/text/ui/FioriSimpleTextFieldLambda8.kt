/*
 * Renders an "Email" field that is both read-only and flagged as in error. It has a placeholder,
 * an error message, an empty starting value and a no-op change callback.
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
internal class FioriSimpleTextFieldLambda8 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val value = TextFieldValue()
        val content = FioriTextFieldContent(
            label = "Email",
            placeHolder = "sample@email.com",
            errorMessage = "Error message"
        )
        // The content matches FioriSimpleTextFieldLambda10, but readOnly = true takes the place of
        // enabled = false.
        FioriSimpleTextField(
            value = value,
            onValueChange = FioriSimpleTextFieldLambda8OnValueChange.instance,
            readOnly = true,
            isError = true,
            content = content,
        )
    }

    companion object {
        val instance: FioriSimpleTextFieldLambda8 = FioriSimpleTextFieldLambda8()
    }
}

/*
 * Renders the "Email" field with its placeholder as read-only, otherwise matching
 * FioriSimpleTextFieldLambda4. It starts from empty text and uses a no-op change callback.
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
internal class FioriSimpleTextFieldLambda5 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val value = TextFieldValue()
        val content = FioriTextFieldContent(
            label = "Email",
            placeHolder = "sample@email.com"
        )
        // readOnly = true is the only argument besides the value, the callback and the content.
        FioriSimpleTextField(
            value = value,
            onValueChange = FioriSimpleTextFieldLambda5OnValueChange.instance,
            readOnly = true,
            content = content,
        )
    }

    companion object {
        /**
         * The class has no fields, so every caller shares this instance.
         */
        val instance: FioriSimpleTextFieldLambda5 = FioriSimpleTextFieldLambda5()
    }
}

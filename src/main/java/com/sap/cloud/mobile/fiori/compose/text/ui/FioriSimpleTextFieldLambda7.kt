/*
 * Renders a read-only "Email" field prefilled with a long text built by joining three string
 * literals, so the read-only state is shown with text in the field rather than empty.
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
internal class FioriSimpleTextFieldLambda7 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The three literals are joined with + into one string. TextFieldValue leaves its
        // selection at the default, a zero-length range at the start.
        val value = TextFieldValue(
            text = "This is a simple property text field complex " +
                "readonly preview test case. It will show long text in " +
                "the text field and present the UI state"
        )
        val content = FioriTextFieldContent(
            label = "Email"
        )
        FioriSimpleTextField(
            value = value,
            onValueChange = FioriSimpleTextFieldLambda7OnValueChange.instance,
            readOnly = true,
            content = content,
        )
    }

    companion object {
        val instance: FioriSimpleTextFieldLambda7 = FioriSimpleTextFieldLambda7()
    }
}

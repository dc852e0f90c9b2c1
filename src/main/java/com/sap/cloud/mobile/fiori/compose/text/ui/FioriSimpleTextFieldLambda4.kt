/*
 * Renders an "Email" field with a placeholder and leaves every other argument at the defaults of
 * FioriSimpleTextField. It starts from empty text and uses a no-op change callback.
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
internal class FioriSimpleTextFieldLambda4 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The text starts empty and stays empty, since nothing replaces this value and the
        // callback drops edits.
        val value = TextFieldValue()
        val content = FioriTextFieldContent(
            label = "Email",
            placeHolder = "sample@email.com"
        )
        FioriSimpleTextField(
            value = value,
            onValueChange = FioriSimpleTextFieldLambda4OnValueChange.instance,
            content = content,
        )
    }

    companion object {
        val instance: FioriSimpleTextFieldLambda4 = FioriSimpleTextFieldLambda4()
    }
}

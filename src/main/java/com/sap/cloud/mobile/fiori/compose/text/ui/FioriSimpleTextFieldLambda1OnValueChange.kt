/*
 * Serves as the change callback of FioriSimpleTextFieldLambda1 and ignores each TextFieldValue it
 * is given, so edits never reach the field's value.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.ui.text.input.TextFieldValue

/**
 * Fiori Simple Text Field Preview helper function
 *
 */
@Suppress("ClassName")
internal class FioriSimpleTextFieldLambda1OnValueChange : (TextFieldValue) -> Unit {
    /**
     * The argument is dropped and nothing is stored.
     */
    override operator fun invoke(value: TextFieldValue) {
        // do nothing
    }

    companion object {
        /**
         * The class has no fields, so one shared instance is enough.
         */
        val instance: FioriSimpleTextFieldLambda1OnValueChange = FioriSimpleTextFieldLambda1OnValueChange()
    }
}

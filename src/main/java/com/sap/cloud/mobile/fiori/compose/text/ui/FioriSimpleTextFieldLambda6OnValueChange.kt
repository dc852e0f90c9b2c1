/*
 * Serves as the change callback of FioriSimpleTextFieldLambda6 and drops every TextFieldValue, so
 * the field's value is never updated.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.ui.text.input.TextFieldValue

/**
 * Fiori Simple Text Field Preview helper function
 *
 */
@Suppress("ClassName")
internal class FioriSimpleTextFieldLambda6OnValueChange : (TextFieldValue) -> Unit {
    /**
     * The value is discarded without being stored.
     */
    override operator fun invoke(value: TextFieldValue) {
        // do nothing
    }

    companion object {
        /**
         * The class is stateless, so callers share this single instance.
         */
        val instance: FioriSimpleTextFieldLambda6OnValueChange = FioriSimpleTextFieldLambda6OnValueChange()
    }
}

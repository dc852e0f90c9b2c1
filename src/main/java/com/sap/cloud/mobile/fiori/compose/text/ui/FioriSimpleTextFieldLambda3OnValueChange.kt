/*
 * Serves as the change callback of FioriSimpleTextFieldLambda3 and drops each TextFieldValue, so
 * the field's value is never replaced.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.ui.text.input.TextFieldValue

/**
 * Fiori Simple Text Field Preview helper function
 *
 */
@Suppress("ClassName")
internal class FioriSimpleTextFieldLambda3OnValueChange : (TextFieldValue) -> Unit {
    /**
     * The value is discarded; nothing is stored or forwarded.
     */
    override operator fun invoke(value: TextFieldValue) {
        // do nothing
    }

    companion object {
        /**
         * The class has no fields, so callers share one instance.
         */
        val instance: FioriSimpleTextFieldLambda3OnValueChange = FioriSimpleTextFieldLambda3OnValueChange()
    }
}

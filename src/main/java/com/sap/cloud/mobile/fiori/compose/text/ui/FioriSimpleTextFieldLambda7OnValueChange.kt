/*
 * Serves as the change callback of FioriSimpleTextFieldLambda7 and ignores each TextFieldValue, so
 * the prefilled text is never replaced.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.ui.text.input.TextFieldValue

/**
 * Fiori Simple Text Field Preview helper function
 *
 */
@Suppress("ClassName")
internal class FioriSimpleTextFieldLambda7OnValueChange : (TextFieldValue) -> Unit {
    /**
     * The argument is dropped and nothing is kept.
     */
    override operator fun invoke(value: TextFieldValue) {
        // do nothing
    }

    companion object {
        /**
         * The class has no fields, so one instance is shared.
         */
        val instance: FioriSimpleTextFieldLambda7OnValueChange = FioriSimpleTextFieldLambda7OnValueChange()
    }
}

/*
 * Serves as the change callback of FioriSimpleTextFieldLambda5 and discards each TextFieldValue,
 * so the field's value is never replaced.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.ui.text.input.TextFieldValue

/**
 * Fiori Simple Text Field Preview helper function
 *
 */
@Suppress("ClassName")
internal class FioriSimpleTextFieldLambda5OnValueChange : (TextFieldValue) -> Unit {
    /**
     * The value is ignored; nothing is stored or forwarded.
     */
    override operator fun invoke(value: TextFieldValue) {
        // do nothing
    }

    companion object {
        /**
         * The class holds no state, so one shared instance suffices.
         */
        val instance: FioriSimpleTextFieldLambda5OnValueChange = FioriSimpleTextFieldLambda5OnValueChange()
    }
}

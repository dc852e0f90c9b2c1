/*
 * Serves as the change callback of FioriSimpleTextFieldLambda2 and discards every TextFieldValue,
 * so the field's value is never updated from here.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.ui.text.input.TextFieldValue

/**
 * Fiori Simple Text Field Preview helper function
 *
 */
@Suppress("ClassName")
internal class FioriSimpleTextFieldLambda2OnValueChange : (TextFieldValue) -> Unit {
    /**
     * The value is ignored and nothing is kept or forwarded.
     */
    override operator fun invoke(value: TextFieldValue) {
        // do nothing
    }

    companion object {
        /**
         * The class is stateless, so this single instance is shared.
         */
        val instance: FioriSimpleTextFieldLambda2OnValueChange = FioriSimpleTextFieldLambda2OnValueChange()
    }
}

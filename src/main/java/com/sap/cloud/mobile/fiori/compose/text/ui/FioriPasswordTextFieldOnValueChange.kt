/*
 * A value-change handler with the (TextFieldValue) -> Unit shape that the password field's
 * onValueChange parameter takes.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.ui.text.input.TextFieldValue

internal class FioriPasswordTextFieldOnValueChange :
    (TextFieldValue) -> Unit {
    override operator fun invoke(value: TextFieldValue) {
        throw NullPointerException()
    }
}

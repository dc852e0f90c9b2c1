/*
 * Handles each new text from the field: short text is stored in textState, and the stored text is
 * cleared when it does not parse.
 */
package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class NumericTextFieldValueLambda(
    private val formatter: ga.g_2,
    private val onParseFailure: Function1,
    private val textState: MutableState<NumericTextFieldState>,
) : Lambda(1), Function1 {
    override fun invoke(p1: Any?) {
        val value = p1 as String
        // Text longer than 5 characters is not stored, so typing a sixth digit after 12345 keeps
        // 12345 as editorValue.
        if (value.length <= 5) {
            textState.value = textState.value.copy(editorValue = value)
        }
        // Parses the stored value, not the argument; a null result empties editorValue.
        val parsed = parseAndValidate(textState.value.editorValue, formatter, onParseFailure)
        if (parsed == null) {
            textState.value = textState.value.copy(editorValue = "")
        }
    }
}

/*
 * Handles a keyboard action: g_2.a is called with focusRequester, then the current editor text is
 * parsed with the given formatter.
 */
package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.g_2
import kotlin.jvm.internal.Lambda

internal class NumericTextFieldKeyboardActionLambda(
    private val focusRequester: g_2,
    private val formatter: ga.g_2,
    private val onValueChange: Function1,
    private val onParseFailure: Function1,
    private val textState: MutableState<NumericTextFieldState>,
) : Lambda(1), Function1 {
    override fun invoke(p1: Any?) {
        g_2.a(focusRequester)
        val parsed = parseAndValidate(textState.value.editorValue, formatter, onParseFailure)
        // A null result leaves onValueChange uncalled; any failure report goes through
        // onParseFailure inside parseAndValidate.
        if (parsed != null) onValueChange(parsed)
    }
}

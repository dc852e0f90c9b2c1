package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.g_2
import kotlin.jvm.internal.Lambda
import vc.l_2

internal class NumericTextFieldKeyboardActionLambda(
    private val focusRequester: g_2,
    private val formatter: ga.g_2,
    private val onValueChange: l_2,
    private val onParseFailure: l_2,
    private val textState: MutableState<NumericTextFieldState>,
) : Lambda(1), l_2 {
    override fun invoke(p1: Any?) {
        g_2.a(focusRequester)
        // Parses the current editor text after the g_2.a call. onValueChange fires only when the
        // result is non-null.
        val parsed = parseAndValidate(textState.value.editorValue, formatter, onParseFailure)
        if (parsed != null) onValueChange(parsed)
    }
}

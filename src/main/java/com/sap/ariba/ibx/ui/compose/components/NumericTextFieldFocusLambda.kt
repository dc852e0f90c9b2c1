/*
 * Updates textState whenever focus changes and then reports the new focus flag through
 * onFocusChange.
 */
package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusStateImpl
import kotlin.jvm.internal.Lambda

internal class NumericTextFieldFocusLambda(
    private val textState: MutableState<NumericTextFieldState>,
    private val onFocusChange: Function1,
) : Lambda(1), Function1 {
    override fun invoke(p1: Any?) {
        val focusState = p1 as FocusStateImpl
        // Gaining focus clears the editor text and sets editing; losing focus keeps the text and
        // only clears editing.
        textState.value = if (focusState.b()) {
            NumericTextFieldState(editorValue = "", editing = true)
        } else {
            textState.value.copy(editing = false)
        }
        // Called after textState is written, so the listener sees the updated state.
        onFocusChange(focusState.b())
    }
}

/*
 * A text layout callback that sets the shared Boolean state to true whenever the layout's maxLines
 * is anything but one.
 */
package com.sap.cloud.mobile.fiori.compose.rating.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

internal class VisibleStateSetter(private val visibleState: MutableState<Boolean>) : (TextLayoutResult) -> Unit {
    override fun invoke(it: TextLayoutResult) {
        visibleState.value = (it.layoutInput.maxLines != 1)
    }
}

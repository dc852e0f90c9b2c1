package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.graphics.Color

/**
 * Stateless focus callback. It takes no colors or states to update.
 */
internal class ContentFocusedModifierFocus : Function1<@ParameterName(name = "it") FocusStateImpl, Unit> {
    // Both branches end in a NullPointerException.
    override fun invoke(state: FocusStateImpl) {
        if(state.b()){
            Color.o
            throw NullPointerException()
        }
        Color.o
        Color.o
        throw NullPointerException()
    }
}

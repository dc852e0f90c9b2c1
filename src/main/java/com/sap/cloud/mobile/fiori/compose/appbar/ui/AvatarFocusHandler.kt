/*
 * A singleton focus-change callback that reads focusState.b() into isFocused on each call and
 * branches on that flag.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.ui.focus.FocusState as FocusStateImpl
import androidx.compose.ui.focus.b

private object AvatarFocusHandler : (FocusStateImpl) -> Unit {
    override fun invoke(focusState: FocusStateImpl) {
        val isFocused = focusState.b()
        if (isFocused) {
            throw NullPointerException()
        }
        throw NullPointerException()
    }
}

package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.text.F_2

/**
 * button style to get the state of buttons when expanded/collapsed/back navigation
 */
class ButtonStyle(val collapsedStyle: F_2, val expandedStyle: F_2?, val navigationStyle: F_2?) {
    val expandedState: State<F_2>
        @Composable
        get() {
            // Throws when expandedStyle is null; read this only if an expanded style was given.
            return rememberUpdatedState(expandedStyle!!)
        }

    val collapsedState: State<F_2>
        @Composable
        get() {
            return rememberUpdatedState(collapsedStyle)
        }

    val navigationState: State<F_2>
        @Composable
        get() {
            // Throws when navigationStyle is null.
            return rememberUpdatedState(navigationStyle!!)
        }
}

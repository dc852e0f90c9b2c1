/*
 * Exposes each held text style from a composable getter through rememberUpdatedState, so readers
 * of the returned State see the style this object currently holds.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.text.TextStyle

/**
 * button style to get the state of buttons when expanded/collapsed/back navigation
 */
class ButtonStyle(val collapsedStyle: TextStyle, val expandedStyle: TextStyle?, val navigationStyle: TextStyle?) {
    val expandedState: State<TextStyle>
        @Composable
        get() {
            // The !! throws when expandedStyle is null, so read this only when one was given;
            // navigationState has the same rule.
            return rememberUpdatedState(expandedStyle!!)
        }

    val collapsedState: State<TextStyle>
        @Composable
        get() {
            return rememberUpdatedState(collapsedStyle)
        }

    val navigationState: State<TextStyle>
        @Composable
        get() {
            return rememberUpdatedState(navigationStyle!!)
        }
}

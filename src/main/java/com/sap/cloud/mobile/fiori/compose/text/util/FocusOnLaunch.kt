package com.sap.cloud.mobile.fiori.compose.text.util

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Requests focus and shows keyboard when the dialog launches.
 * 
 * Used as the body of a LaunchedEffect.
 * 
 * @param focusRequester The focus requester to use.
 * @param keyboardController The software keyboard controller (nullable).
 */
internal class FocusOnLaunch(
    private val focusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?
) {
    /**
     * Runs the focus and keyboard actions.
     * 
     * This runs as a suspend function (for LaunchedEffect).
     */
    @OptIn(ExperimentalComposeUiApi::class)
    suspend fun run() {
        // Focus is requested before the keyboard is shown. A null keyboard controller skips only
        // the keyboard step; focus is still requested.
        focusRequester.requestFocus()
        keyboardController?.show()
    }
}

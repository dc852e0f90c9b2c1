package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.ImeAction

/**
 * Slider key board action
 */
internal class SliderFilterCellKeyBoardAction : (KeyboardActionScope) -> Unit {
    override fun invoke(p1: KeyboardActionScope) { // NOSONAR lambda
        // No focus manager is held by this action
        val focusManager: FocusManager? = null
        focusManager?.clearFocus() ?: p1.defaultKeyboardAction(ImeAction.Done)
    }
}

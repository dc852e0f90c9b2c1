package com.sap.cloud.mobile.fiori.compose.chip.ui

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

/**
 * FocusProperties for normal chip cell
 *
 * @param focusRequester The focusRequester that focus is routed to
 *
 */
internal class CoreChipFocusProperties(val focusRequester: FocusRequester) : (FocusProperties) -> Unit {
    /**
     * Hands the requester to d, while the skeleton's focus properties hand theirs to g.
     */
    override fun invoke(focusProp: FocusProperties) {
        focusProp.d(focusRequester)
    }
}

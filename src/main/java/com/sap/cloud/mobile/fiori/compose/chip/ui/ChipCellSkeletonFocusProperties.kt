package com.sap.cloud.mobile.fiori.compose.chip.ui

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

/**
 * FocusProperties for Skeleton Chip Cell
 *
 * @param focusRequester The focusRequester of the chip cell that focus is routed to
 *
 */
internal class ChipCellSkeletonFocusProperties(val focusRequester: FocusRequester) : (FocusProperties) -> Unit {
    /**
     * The requester is fixed at construction and is handed to g each time focus properties are
     * read.
     */
    override fun invoke(focusProp: FocusProperties) {
        focusProp.g(focusRequester)
    }
}

package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.ui.focus.FocusState as FocusStateImpl

/**
 * Expects a FocusStateImpl and reads isFocused before anything else.
 */
internal class CoreMultiSortCriteriaFocusStub : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        (p1 as FocusStateImpl).isFocused
        throw NullPointerException()
    }
}

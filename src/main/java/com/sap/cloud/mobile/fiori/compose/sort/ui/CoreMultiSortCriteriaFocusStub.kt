package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.ui.focus.FocusStateImpl

/**
 * Expects a FocusStateImpl and calls b() on it before anything else.
 */
internal class CoreMultiSortCriteriaFocusStub : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        (p1 as FocusStateImpl).b()
        throw NullPointerException()
    }
}

/*
 * Implements the two-argument SuspendHandler interface as an internal class holding no state.
 */
package com.sap.ariba.ibx.ui.profile.settings

import vc.SuspendHandler

internal class FilteredListComposable: SuspendHandler {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        throw NullPointerException()
    }
}

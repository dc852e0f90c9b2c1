/*
 * Implements the one-argument ActionListener interface as an internal class holding no state.
 */
package com.sap.ariba.ibx.ui.profile.settings

import vc.ActionListener

internal class FilteredListFooterOffset : ActionListener {
    override fun invoke(p1: Any?): Any? {
        throw NullPointerException()
    }
}

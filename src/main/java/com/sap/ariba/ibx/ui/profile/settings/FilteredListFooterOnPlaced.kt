/*
 * Casts its argument to LayoutCoordinates, so any other type fails with ClassCastException, and
 * calls m() on it.
 */
package com.sap.ariba.ibx.ui.profile.settings

import androidx.compose.ui.layout.LayoutCoordinates
import vc.ActionListener

internal class FilteredListFooterOnPlaced : ActionListener {
    override fun invoke(p1: Any?): Any? {
        (p1 as LayoutCoordinates).m()
        throw NullPointerException()
    }
}

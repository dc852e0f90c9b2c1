package com.sap.ariba.ibx.ui.profile.settings

import androidx.compose.ui.layout.p_2
import vc.ActionListener

internal class FilteredListFooterOnPlaced : ActionListener {
    override fun invoke(p1: Any?): Any? {
        (p1 as p_2).m()
        // The result of m() is discarded; this call always throws NullPointerException.
        throw NullPointerException()
    }
}

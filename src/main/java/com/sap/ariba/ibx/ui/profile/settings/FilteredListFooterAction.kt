/*
 * Implements the no-argument ActionCallback interface as an internal class holding no state.
 */
package com.sap.ariba.ibx.ui.profile.settings

import vc.ActionCallback

internal class FilteredListFooterAction : ActionCallback {
    override fun invoke(): Any? {
        throw NullPointerException()
    }
}

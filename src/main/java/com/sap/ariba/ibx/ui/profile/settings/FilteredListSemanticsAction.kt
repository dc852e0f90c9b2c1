/*
 * Implements the one-argument ActionListener interface as a public class holding no state.
 */
package com.sap.ariba.ibx.ui.profile.settings

import vc.ActionListener

class FilteredListSemanticsAction : ActionListener {
    override fun invoke(p1: Any?): Any? {
        throw NullPointerException()
    }
}

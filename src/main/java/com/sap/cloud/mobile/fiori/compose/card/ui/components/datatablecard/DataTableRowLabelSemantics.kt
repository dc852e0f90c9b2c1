package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.ui.semantics.l_2
import androidx.compose.ui.semantics.u_2

/**
 * Same call order as the description semantics: u_2.n with true, then u_2.m with the label.
 */
internal class DataTableRowLabelSemantics(private val label: String): (l_2) -> Unit {
    override fun invoke(receiver: l_2) {
        u_2.n(receiver, true)
        u_2.m(receiver, label)
    }
}

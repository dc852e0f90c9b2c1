package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.ui.semantics.l_2
import androidx.compose.ui.semantics.u_2

/**
 * The order is fixed: u_2.n with true first, then u_2.m with the captured description.
 */
internal class DataTableCardDescriptionSemantics(private val description: String):
        (l_2) -> Unit {
    override fun invoke(receiver: l_2) {
        u_2.n(receiver, true)
        u_2.m(receiver, description)
    }
}

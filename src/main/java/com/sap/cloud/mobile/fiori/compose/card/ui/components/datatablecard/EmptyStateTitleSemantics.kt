package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.ui.semantics.l_2
import androidx.compose.ui.semantics.u_2

/**
 * A stateless object whose single call is u_2.n with true, shared by every caller.
 */
internal object EmptyStateTitleSemantics : (l_2) -> Unit {
    override fun invoke(receiver: l_2) {
        u_2.n(receiver, true)
    }
}

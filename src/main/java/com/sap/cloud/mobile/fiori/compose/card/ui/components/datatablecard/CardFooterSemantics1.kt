package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.ui.semantics.SemanticsPropertyReceiver as l_2
import androidx.compose.ui.semantics.u_2

/**
 * A stateless object, so one shared instance serves every caller. Its body is the single u_2.i
 * call.
 */
internal object CardFooterSemantics1 : (l_2) -> Unit {
    override fun invoke(receiver: l_2) {
        u_2.i(receiver)
    }
}

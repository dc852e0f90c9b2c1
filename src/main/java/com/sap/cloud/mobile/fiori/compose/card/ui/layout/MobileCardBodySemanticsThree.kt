package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.u_2

/**
 * Semantics block used in the card body
 */
internal object MobileCardBodySemanticsThree : SemanticsPropertyReceiver.() -> Unit {
    /**
     * Same as the other numbered body semantics blocks, so a change here may need to be mirrored
     * there.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        u_2.n(receiver, true)
    }
}

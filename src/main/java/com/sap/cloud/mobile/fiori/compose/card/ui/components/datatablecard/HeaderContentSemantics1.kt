package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.s_2

/**
 * Sets s_2.h to Unit before the the traversal group flag call that the other header semantics make.
 */
internal object HeaderContentSemantics1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.l(s_2.h, Unit)
        receiver.isTraversalGroup = true
    }
}

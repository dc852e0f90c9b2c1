package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as l_2

/**
 * A stateless object whose single call is the traversal group flag with true, shared by every caller.
 */
internal object EmptyStateTitleSemantics : (l_2) -> Unit {
    override fun invoke(receiver: l_2) {
        receiver.isTraversalGroup = true
    }
}

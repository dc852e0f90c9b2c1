package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as l_2

/**
 * A stateless object with the same body as EmptyStateSemantics1, kept as a separate instance.
 */
internal object EmptyStateSemantics2 : (l_2) -> Unit {
    override fun invoke(receiver: l_2) {
        receiver.isTraversalGroup = true
    }
}

package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.SemanticsProperties

/**
 * Sets SemanticsProperties.Heading to Unit before the the traversal group flag call that the other header semantics make.
 */
internal object HeaderContentSemantics1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.l(SemanticsProperties.Heading, Unit)
        receiver.isTraversalGroup = true
    }
}

package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as l_2

/**
 * A stateless object, so one shared instance serves every caller that needs this call.
 */
internal object ImageThumbnailSemantics : (l_2) -> Unit {
    override fun invoke(receiver: l_2) {
        receiver.isTraversalGroup = true
    }
}

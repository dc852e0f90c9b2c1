package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

/**
 * Stateless singleton semantics block that only calls invisibleToUser on the receiver.
 */
internal object CarouselClearSemantics: (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(properties: SemanticsPropertyReceiver) {
        properties.invisibleToUser()
        return
    }
}

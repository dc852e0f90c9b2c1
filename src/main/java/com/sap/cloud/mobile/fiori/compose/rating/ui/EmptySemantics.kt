package com.sap.cloud.mobile.fiori.compose.rating.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Sets no semantics properties; used with clearAndSetSemantics to hide the content from accessibility services.
 */
internal object EmptySemantics : (SemanticsPropertyReceiver) -> Unit {

    /**
     * Left empty so a node cleared with this exposes nothing.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
    }
}

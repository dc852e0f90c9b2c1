package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * An empty clear and set block.
 */
internal object EmptyClearAndSetBlock3 : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Stateless no-op; every use shares this single object instance.
     */
    override fun invoke(p1: SemanticsPropertyReceiver) {}
}

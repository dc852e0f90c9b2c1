package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * An empty clear and set block.
 */
internal object EmptyClearAndSetBlock : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Stateless and does nothing, so one shared instance serves every caller.
     */
    override fun invoke(p1: SemanticsPropertyReceiver) {}
}

package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** Empty semantics block used to clear the semantics of the extended FAB content. */
internal class ExtendedFabClearSemantics : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Sets no properties on the receiver, so the node it is applied to gets an empty semantics
     * block.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // No-op
    }

    companion object {
        /**
         * Holds no state, so one shared instance serves every caller.
         */
        val instance = ExtendedFabClearSemantics()
    }
}

/*
 * Shared stateless semantics block for places that require a semantics lambda but should set
 * nothing.
 */
package com.sap.cloud.mobile.fiori.compose.switch_.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Adds no semantics properties.
 */
internal object BaseFioriSwitchSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
    }
}

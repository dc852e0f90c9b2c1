/*
 * Semantics block that sets no properties, so applying it leaves a node's semantics unchanged.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object MobileCardBodyClearSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        /* do nothing */
    }
}

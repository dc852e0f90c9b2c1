/*
 * Semantics block whose body is empty, so applying it adds no properties to the node.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object MobileCardMediaHeaderA11yClearSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        // no semantics
    }
}

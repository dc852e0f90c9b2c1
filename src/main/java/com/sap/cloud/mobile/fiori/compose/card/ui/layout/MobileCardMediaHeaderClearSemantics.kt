/*
 * Semantics block whose body is empty; applying it sets no properties on the node.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object MobileCardMediaHeaderClearSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        // no semantics
    }
}

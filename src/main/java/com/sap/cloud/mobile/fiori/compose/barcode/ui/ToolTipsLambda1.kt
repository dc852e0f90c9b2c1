/*
 * Passed to clearAndSetSemantics; invoke adds nothing, so the tool-tip text and its children
 * expose no semantics to accessibility services.
 */
package com.sap.cloud.mobile.fiori.compose.barcode.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object ToolTipsLambda1 : Function1<SemanticsPropertyReceiver, Unit> {
    // Leaves the cleared semantics empty.
    override fun invoke(receiver: SemanticsPropertyReceiver) {
    }
}

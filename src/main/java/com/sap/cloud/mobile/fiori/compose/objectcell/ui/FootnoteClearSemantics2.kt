/*
 * A stateless singleton semantics block whose empty body sets no property on its receiver.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** Clears semantics for footnote nodes. */
internal object FootnoteClearSemantics2 : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Because this is an object, one shared instance serves every caller.
     */
    override fun invoke(clearAndSetSemantics: SemanticsPropertyReceiver) {}
}

/*
 * Has the same body as SubheadlineClearSemantics1: its invoke sets nothing on the receiver.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object SubheadlineClearSemantics2 : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(it: SemanticsPropertyReceiver) { }
}

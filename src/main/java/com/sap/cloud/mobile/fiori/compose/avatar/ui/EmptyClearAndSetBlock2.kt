/*
 * No-op semantics block; ConstraintLayoutContent passes it to clearAndSetSemantics on the avatar.
 */
package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object EmptyClearAndSetBlock2 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) = Unit
}

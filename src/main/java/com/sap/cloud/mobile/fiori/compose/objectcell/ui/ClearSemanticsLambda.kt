package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** Object/singleton clear-semantics lambda. */
internal object ClearSemanticsLambda : (SemanticsPropertyReceiver) -> Unit {
    /** No-op: used with [clearAndSetSemantics] to clear semantics. */
    override fun invoke(clearAndSetSemantics: SemanticsPropertyReceiver) {}
}

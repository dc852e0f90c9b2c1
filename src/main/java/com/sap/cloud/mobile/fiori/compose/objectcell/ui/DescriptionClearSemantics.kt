package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** Lambda for description clear and set semantics. */
internal object DescriptionClearSemantics : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Empty body: no semantics property is set on the receiver.
     */
    override fun invoke(clearAndSetSemantics: SemanticsPropertyReceiver) {}
}

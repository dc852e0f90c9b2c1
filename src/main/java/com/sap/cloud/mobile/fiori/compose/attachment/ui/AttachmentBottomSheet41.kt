/*
 * Semantics block that sets no properties, so clearAndSetSemantics leaves the cleared node empty.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object AttachmentBottomSheet41 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        /* intentionally empty */
    }
}

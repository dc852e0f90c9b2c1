package com.sap.cloud.mobile.fiori.compose.chip.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Semantics block that sets the content description of the chip group label.
 */
internal class FioriChipLabelSemantics(val label: String) : (SemanticsPropertyReceiver) -> Unit {
    /**
     * The label is fixed per instance, so a changed label needs a new instance.
     */
    override fun invoke(propReceiver: SemanticsPropertyReceiver) = with(propReceiver) {
        contentDescription = label
    }
}

package com.sap.cloud.mobile.fiori.compose.chip.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Semantics block that sets the content description of the chip label.
 */
internal class CoreChipSemanticsDescriptionLabel(val description: String) : (SemanticsPropertyReceiver) -> Unit {
    /**
     * The description is fixed per instance, so new text needs a new instance.
     */
    override fun invoke(propReceiver: SemanticsPropertyReceiver) = with(propReceiver) {
        contentDescription = description
    }
}

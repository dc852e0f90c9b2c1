package com.sap.cloud.mobile.fiori.compose.chip.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Semantics block that sets the content description of the skeleton chip cell.
 *
 * @param description to set description to the skeleton
 *
 */
internal class ChipCellSkeletonDescription(val description: String) : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Runs on every semantics pass. The description is fixed at construction, so new text needs a
     * new instance.
     */
    override fun invoke(propReceiver: SemanticsPropertyReceiver) = with(propReceiver) {
        contentDescription = description
    }
}

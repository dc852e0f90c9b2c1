/*
 * When run as a semantics block, it sets the test tag, not the content description, to the stored
 * string.
 */
package com.sap.cloud.mobile.fiori.compose.chip.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

/**
 * Semantics block that sets the given test tag.
 */
internal class FioriChipErrorDescription(val description: String) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(propReceiver: SemanticsPropertyReceiver) = with(propReceiver) {
        testTag = description
    }
}

package com.sap.cloud.mobile.fiori.compose.chip.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

/**
 * Semantics block that tags the error message row for tests.
 */
internal class FioriChipErrorSemantics : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Lookups by this tag must use exactly the same string.
     */
    override fun invoke(propReceiver: SemanticsPropertyReceiver) = with(propReceiver) {
        testTag = "Test_Chip_ErrorMsgRow"
    }
}

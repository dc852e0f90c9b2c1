package com.sap.cloud.mobile.fiori.compose.chip.ui

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role

/**
 * Sets the accessibility role of the chip: radio button in a single select group, checkbox otherwise.
 */
internal class CoreChipSemanticsRole(val role: ChipGroupStates?) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(propReceiver: SemanticsPropertyReceiver) {
        // Any other group, including a null group, gets the checkbox role.
        propReceiver.role = if (role is SingleSelectChipGroup) Role.RadioButton else Role.Checkbox
    }
}

/*
 * Writes the list it receives into the captured state, replacing the previous value; a null or
 * non-List argument fails the cast before any write.
 */
package com.sap.ariba.ibx.ui.profile.settings

import androidx.compose.runtime.MutableState
import vc.ActionListener

internal class ListPickerConfigSelection(
    val savedRealmIds: MutableState<List<*>>,
): ActionListener {
    override fun invoke(p1: Any?): Any? {
        savedRealmIds.value = p1 as List<*>

        return Unit
    }
}

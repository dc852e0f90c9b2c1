/*
 * A click action built over two shared Ref.ObjectRef holders and one MutableState. It reads the
 * cell type at click time and chooses between flipping the Boolean state and opening the
 * referenced list picker. Because the refs are read inside invoke, values assigned to them after
 * construction are the ones used.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.runtime.MutableState
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.ListPickerKt
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.ListPickerState
import com.sap.cloud.mobile.fiori.compose.sort.model.FilterCellType
import kotlin.jvm.internal.Ref

/**
 * Toggles the dialog of the chip, or opens the list picker for list picker cells.
 */
internal class CoreChipToggleAction(private val index: Ref.ObjectRef<FilterCellType?>,
                                    private val listPickerState: Ref.ObjectRef<ListPickerState?>,
                                    private val selected: MutableState<Boolean>) : () -> Unit {

    override fun invoke() {
        // A null cell type counts as not LIST_PICKER, so it toggles the state. For example, false
        // becomes true and a second click returns it to false.
        if (index.element != FilterCellType.LIST_PICKER) {
            selected.value = !selected.value
        } else {
            val state = listPickerState.element
            // With a LIST_PICKER type but no picker state set yet, the click has no effect.
            if (state != null) {
                ListPickerKt.openListPicker(state)
            }
        }
    }
}

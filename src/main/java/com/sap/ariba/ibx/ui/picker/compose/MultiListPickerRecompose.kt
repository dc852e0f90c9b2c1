/*
 * Replays one multiListPicker call for a given composer, passing the stored metadata, enabled,
 * selection, selectedIds, itemContent, onSelectionChange and onDone in that order, while invoke's
 * own flags go unused.
 */
package com.sap.ariba.ibx.ui.picker.compose

import androidx.compose.runtime.c_2
import androidx.compose.runtime.i
import androidx.compose.runtime.snapshots.n_2
import com.sap.ariba.ibx.data.dto.requisition.FieldMetadata

/**
 * onDismiss and changed lack val, so they exist only during construction.
 */
internal class MultiListPickerRecompose(
    private val metadata: FieldMetadata,
    private val enabled: Boolean,
    private val selection: n_2<Any?>,
    private val selectedIds: Set<Any?>,
    private val itemContent: (Any?, Any?) -> Any?,
    onDismiss: () -> Unit,
    private val onSelectionChange: (Any?) -> Unit,
    private val onDone: () -> Unit,
    changed: Int,
) : (i, Int) -> Unit {
    override fun invoke(composer: i, flags: Int) {
        // recomposes with fixed flags; onDismiss and changed are not passed on
        SchemaListPickerKt.multiListPicker(metadata, enabled, selection, selectedIds, itemContent, onSelectionChange, onDone, composer, c_2.f0(102522881))
    }
}

/*
 * Replays one schemaListPicker call with its twelve captured arguments in constructor order,
 * ignoring invoke's flags. changed goes through c_2.f0 with its lowest bit set, so 10 becomes 11,
 * and defaults goes through c_2.f0 as stored.
 */
package com.sap.ariba.ibx.ui.picker.compose

import androidx.compose.runtime.c_2
import androidx.compose.runtime.i
import com.sap.ariba.ibx.data.dto.requisition.FieldMetadata

internal class SchemaListPickerRecompose(
    private val metadata: FieldMetadata,
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val required: Boolean,
    private val items: List<Any?>,
    private val selectedIds: Set<Any?>,
    private val onDismiss: () -> Unit,
    private val itemContent: (Any?, Any?) -> Any?,
    private val onSelect: (Any?) -> Unit,
    private val onDone: () -> Unit,
    private val changed: Int,
    private val defaults: Int,
) : (i, Int) -> Unit {
    override fun invoke(composer: i, flags: Int) {
        SchemaListPickerKt.schemaListPicker(metadata, enabled, readOnly, required, items, selectedIds, onDismiss, itemContent, onSelect, onDone, composer, c_2.f0(changed or 1), c_2.f0(defaults))
    }
}

/*
 * Replays one singleListPicker call with the nine stored arguments in constructor order, ignoring
 * invoke's flags. The flag argument is c_2.f0 of changed with its lowest bit set, so a stored 6
 * becomes 7 while 7 stays 7.
 */
package com.sap.ariba.ibx.ui.picker.compose

import androidx.compose.runtime.c_2
import androidx.compose.runtime.i
import com.sap.ariba.ibx.data.dto.requisition.FieldMetadata

internal class SingleListPickerRecompose(
    private val metadata: FieldMetadata,
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val items: List<Any?>,
    private val selected: Any?,
    private val itemContent: (Any?, Any?) -> Any?,
    private val onDismiss: () -> Unit,
    private val onSelect: (Any?) -> Unit,
    private val onDone: () -> Unit,
    private val changed: Int,
) : (i, Int) -> Unit {
    override fun invoke(composer: i, flags: Int) {
        SchemaListPickerKt.singleListPicker(metadata, enabled, readOnly, items, selected, itemContent, onDismiss, onSelect, onDone, composer, c_2.f0(changed or 1))
    }
}

/*
 * Replays one topAppBar call with the stored state and metadata. invoke's flags are ignored, and
 * c_2.f0 gets changed with its lowest bit set, so 8 becomes 9.
 */
package com.sap.ariba.ibx.ui.picker.compose

import androidx.compose.runtime.c_2
import androidx.compose.runtime.i
import com.sap.ariba.ibx.data.dto.requisition.FieldMetadata
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.h_2

internal class TopBarRecompose(
    private val state: h_2,
    private val metadata: FieldMetadata,
    private val changed: Int,
) : (i, Int) -> Unit {
    override fun invoke(composer: i, flags: Int) {
        SchemaListPickerKt.topAppBar(state, metadata, composer, c_2.f0(changed or 1))
    }
}

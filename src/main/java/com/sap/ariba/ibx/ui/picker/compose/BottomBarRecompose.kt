/*
 * Replays one schemaBottomBar call with the stored state, enabled and onDone, ignoring invoke's
 * flags and passing c_2.f0(changed or 1), so a stored 4 becomes 5.
 */
package com.sap.ariba.ibx.ui.picker.compose

import androidx.compose.runtime.c_2
import androidx.compose.runtime.i
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.h_2

internal class BottomBarRecompose(
    private val state: h_2,
    private val enabled: Boolean,
    private val onDone: () -> Unit,
    private val changed: Int,
) : (i, Int) -> Unit {
    override fun invoke(composer: i, flags: Int) {
        SchemaListPickerKt.schemaBottomBar(state, enabled, onDone, composer, c_2.f0(changed or 1))
    }
}

/*
 * Builds a ListPickerFilterUiState2 from two snapshot lists of Int, a shared string reference and
 * a ListPickerFilterConfig. It does this each time the StateInitializer is invoked.
 */
package com.sap.cloud.mobile.fiori.compose.sort.model

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.sap.cloud.mobile.fiori.compose.sort.model.ListPickerFilterConfig as CalendarColors
import kotlin.jvm.internal.Ref
import com.sap.cloud.mobile.fiori.compose.sort.model.StateInitializer as ActionCallback

internal class LocationFilterUiStateProvider(private val selectedState: SnapshotStateList<Int>, private val draftState: SnapshotStateList<Int>, private val locationRef: Ref.ObjectRef<String>, private val calendarSettings: CalendarColors) : ActionCallback {
    override fun invoke(): Any {
        // The ref is read at invocation, not at construction, so the cell picks up whatever string
        // the shared Ref holds at that moment.
        val loc = locationRef.element
        return ListPickerFilterUiState2("Location", selectedState, draftState, loc, calendarSettings)
    }
}

package com.sap.cloud.mobile.fiori.compose.sort.model

import androidx.compose.runtime.snapshots.n_2
import com.sap.cloud.mobile.fiori.compose.calendar.ui.CalendarColors
import kotlin.jvm.internal.Ref
import functions.ActionCallback

internal class LocationFilterUiStateProvider(private val selectedState: n_2, private val draftState: n_2, private val locationRef: Ref.ObjectRef<String>, private val calendarSettings: CalendarColors) : ActionCallback {
    override fun invoke(): Any {
        // The element is read on every call, so a later assignment to the ref shows up in the next
        // built state.
        val loc = locationRef.element
        return ListPickerFilterUiState2("Location", selectedState, draftState, loc, calendarSettings)
    }
}

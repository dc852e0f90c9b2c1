/*
 * Initializer that copies state.viewType into a new MutableState at creation. After that, the two
 * values change independently unless code writes to both.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.sap.cloud.mobile.fiori.compose.calendar.model.ViewType

internal class InitialViewType(private val state: CalendarState) :
    () -> MutableState<ViewType> {

    override fun invoke(): MutableState<ViewType> {
        return mutableStateOf(state.viewType)
    }
}

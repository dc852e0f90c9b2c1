/*
 * Initializer that copies state.getMonthTitle() into a new MutableState once. Later title changes
 * are not reflected on their own.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal class InitialMonthTitle(private val state: CalendarState) :
    () -> MutableState<String> {

    override fun invoke(): MutableState<String> {
        return mutableStateOf(state.getMonthTitle())
    }
}

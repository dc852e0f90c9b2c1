/*
 * Each call creates a new structurally compared MutableState seeded with the current
 * state.eventDates value cast to Date.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.mutableStateOf
import java.util.Date

private class EventDateState(
	private val state: CalendarState,
) : () -> MutableState<Date?> {
	override fun invoke(): MutableState<Date?> {
		return mutableStateOf(state.eventDates.value as Date, structuralEqualityPolicy())
	}
}

/*
 * Responds to the navigate-to-today button by launching a coroutine in the given scope. When
 * today's page is already the first visible item and disabledDates is false, it selects today's
 * date unless the selected date already falls on that day; otherwise it scrolls to today's page.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.createCalendar
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.isSameDay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Top level navigate to today button action.
 *
 * @property scope The coroutine scope. It is used in scrolling.
 * @property state The calendar state.
 */
internal class FioriCalendarNavigateToTodayButtonAction(
    private val scope: CoroutineScope,
    private val state: CalendarState,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            val currentPage = state.lazyListState.firstVisibleItemIndex
            val pageIndex = state.todayCalendarIndex.value
            if (currentPage == pageIndex && !state.disabledDates.value) {
                val today = createCalendar(state.locale, state.calendarType)
                val modelCalendar = createCalendar(state.locale, state.calendarType)
                modelCalendar.time = state.selectedDate.value
                // Compares by day rather than by instant, so a selected date earlier today still
                // counts as today and selectDate is not called.
                if (!isSameDay(today, modelCalendar, state.locale, state.calendarType)) {
                    selectDate(
                        state,
                        today.time,
                        state.weekendDays.value,
                        state.highlightedDates.value
                    )
                }
            } else {
                scrollToItem(state, pageIndex)
            }
        }
    }
}

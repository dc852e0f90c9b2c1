/*
 * Drives calendar navigation under Robolectric without drawing anything. Each test builds a
 * CalendarState over 2024 with 15 March selected, then fires a navigation action, key handler,
 * date handler or drag directly and checks the pager index, header strings and selection. Actions
 * launch their work on an unconfined scope, so it runs on the test thread before the call returns.
 * Index changes must be followed by sync, which stands in for the scroll collector and copies the
 * first visible page into the month, year and selection state; those values are asserted only
 * after it. The header test composes the header in an activity and taps its default Next action
 * through semantics.
 */
package com.sap.cloud.mobile.fiori.compose.calendar

import android.icu.util.Calendar
import android.view.KeyEvent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import calendardata.CalendarStateData
import com.sap.cloud.mobile.fiori.compose.calendar.model.CalendarType
import com.sap.cloud.mobile.fiori.compose.calendar.model.StartingDay
import com.sap.cloud.mobile.fiori.compose.calendar.model.ViewType
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.sap.cloud.mobile.fiori.compose.calendar.model.HeaderType
import com.sap.cloud.mobile.fiori.compose.calendar.ui.CalendarState
import com.sap.cloud.mobile.fiori.compose.calendar.ui.CalendarStyle
import com.sap.cloud.mobile.fiori.compose.calendar.ui.CalendarTextStyle
import com.sap.cloud.mobile.fiori.compose.calendar.ui.FioriCalendarHeader
import com.sap.cloud.mobile.fiori.compose.calendar.ui.FioriCalendarHeaderDefaultActions
import com.sap.cloud.mobile.fiori.compose.idle
import com.sap.cloud.mobile.fiori.compose.semanticsNodes
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.sap.cloud.mobile.fiori.compose.composeInActivity
import com.sap.cloud.mobile.fiori.compose.texts
import com.sap.cloud.mobile.fiori.compose.calendar.ui.CalendarSyncCollector
import com.sap.cloud.mobile.fiori.compose.calendar.ui.DateChangeHandler
import com.sap.cloud.mobile.fiori.compose.calendar.ui.DateLabelNextKeyHandler
import com.sap.cloud.mobile.fiori.compose.calendar.ui.FioriCalendarExpandableDragAction
import com.sap.cloud.mobile.fiori.compose.calendar.ui.FioriCalendarNextNavigationAction
import com.sap.cloud.mobile.fiori.compose.calendar.ui.FioriCalendarPreviousNavigationAction
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CalendarNavigationTest {
    /**
     * Dispatchers.Unconfined starts each launched coroutine on the calling thread and runs it up
     * to its first suspension. The actions' state changes are therefore visible as soon as they
     * return, with no test dispatcher to advance.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    /**
     * clear() zeroes every field before set, so the result is midnight on that day and two calls
     * for the same day give equal Dates. The month is zero-based, as with Calendar.MARCH.
     */
    private fun date(year: Int, month: Int, day: Int): Date =
        Calendar.getInstance(Locale.US).apply { clear(); set(year, month, day) }.time

    /** A calendar of 2024, from January to December, with 15 March selected. */
    private fun calendar2024(viewType: ViewType) = CalendarState(
        CalendarStateData(
            locale = Locale.US,
            minDate = date(2024, Calendar.JANUARY, 1),
            maxDate = date(2024, Calendar.DECEMBER, 31)
        )
    ).apply { initialize(viewType, date(2024, Calendar.MARCH, 15)) }

    /**
     * Builds a fresh collector and feeds it the current first visible index, the value it would
     * receive while collecting scroll changes. runBlocking is needed because emit suspends, and
     * expanded tells the collector which kind of page is showing.
     */
    private fun sync(state: CalendarState, expanded: Boolean) = runBlocking {
        CalendarSyncCollector(state, Locale.US, StartingDay.SUNDAY, CalendarType.GREGORIAN, null, null, mutableStateOf(expanded))
            .emit(state.lazyListState.firstVisibleItemIndex)
    }

    @Test
    fun nextAndPreviousTurnTheMonthAndTheHeaderFollows() {
        val state = calendar2024(ViewType.MONTH)
        // Month view holds one page per month of the range, with January at index 0, so March is
        // page 2.
        assertEquals(12, state.calendarList.size)
        assertEquals(2, state.lazyListState.firstVisibleItemIndex)
        assertEquals("March", state.currentMonth.value)

        // Turns from page 2 to page 3; the month and year strings change only after sync has run.
        FioriCalendarNextNavigationAction(scope, state)()
        sync(state, expanded = true)
        assertEquals(3, state.lazyListState.firstVisibleItemIndex)
        assertEquals("April", state.currentMonth.value)
        assertEquals("2024", state.currentYear.value)

        // The pages stop at the calendar's first month.
        repeat(5) { FioriCalendarPreviousNavigationAction(scope, state)() }
        // Five steps back from April go 3, 2, 1, 0, and the last two steps leave the index at 0.
        assertEquals(0, state.lazyListState.firstVisibleItemIndex)
    }

    @Test
    fun turningAWeekWhileCollapsedMovesTheSelectionAlong() {
        val state = calendar2024(ViewType.WEEK)
        // 15 March 2024 is a Friday; its week starts on Sunday 10 March.
        assertEquals(10, state.visibleCalendar.value[Calendar.DAY_OF_MONTH])
        // Wraps a platform key-down of the right arrow in a Compose KeyEvent, the type the handler
        // takes.
        val rightKey = androidx.compose.ui.input.key.KeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        DateLabelNextKeyHandler(state, false, scope)(rightKey)
        // Synced as collapsed, since week pages are showing.
        sync(state, expanded = false)
        assertEquals(17, state.visibleCalendar.value[Calendar.DAY_OF_MONTH])
        // The selection moves to the new week, on today's day of the week.
        val todaysDayOfWeek = Calendar.getInstance(Locale.US)[Calendar.DAY_OF_WEEK]
        // DAY_OF_WEEK counts Sunday as 1, so the expected date is 16 plus that number. A run on a
        // Sunday expects 17 March and a run on a Wednesday (4) expects 20 March; both fall in the
        // week that starts on 17 March.
        assertEquals(date(2024, Calendar.MARCH, 16 + todaysDayOfWeek), state.selectedDate.value)
    }

    @Test
    fun pickingADateOfAnotherMonthSelectsItAndShowsItsMonth() {
        val state = calendar2024(ViewType.MONTH)
        // The handler gets the same January to December bounds as the state; the 2025 case below
        // shows that dates outside them are refused.
        val handler = DateChangeHandler(
            state, date(2024, Calendar.JANUARY, 1), date(2024, Calendar.DECEMBER, 31), Locale.US,
            CalendarType.GREGORIAN, StartingDay.SUNDAY, scope
        )
        handler(date(2024, Calendar.JUNE, 3))
        assertEquals(date(2024, Calendar.JUNE, 3), state.selectedDate.value)
        // June is month 5, so the pager has moved to its page with no sync.
        assertEquals(5, state.lazyListState.firstVisibleItemIndex)

        // A date outside the calendar's range is not selected.
        handler(date(2025, Calendar.FEBRUARY, 1))
        assertEquals(date(2024, Calendar.JUNE, 3), state.selectedDate.value)
    }

    @Test
    fun draggingAWeekDownOpensItsMonthAndUpClosesItAgain() {
        val state = calendar2024(ViewType.EXPANDABLE)
        // EXPANDABLE starts collapsed: the state reports week view.
        assertEquals(ViewType.WEEK, state.viewType)
        val drag = FioriCalendarExpandableDragAction(mutableStateOf(state))
        // One pointer change at the origin, reused for both drags; only the drag amount passed
        // with it differs between them.
        val change = PointerInputChange(PointerId(0), 0L, Offset.Zero, true, 0L, Offset.Zero, true, false)

        // A downward drag of 40 expands to month view, rebuilds the list as twelve month pages and
        // shows March's page 2.
        drag(change, Offset(0f, 40f))
        assertEquals(ViewType.MONTH, state.viewType)
        assertEquals(12, state.calendarList.size)
        assertEquals(2, state.lazyListState.firstVisibleItemIndex)

        // An upward drag collapses back to week pages, landing on the week that starts on Sunday
        // 10 March, which holds the selected date.
        drag(change, Offset(0f, -40f))
        assertEquals(ViewType.WEEK, state.viewType)
        assertEquals(10, state.calendarList[state.lazyListState.firstVisibleItemIndex][Calendar.DAY_OF_MONTH])
    }

    @Test
    fun theHeaderShowsTheVisibleMonthAndYearUnlessGivenATitle() {
        val state = calendar2024(ViewType.MONTH)
        val colors = CalendarStyle(Color.Black, Color.DarkGray, Color.White)
        val styles = CalendarTextStyle(TextStyle.Default, TextStyle.Default, TextStyle.Default)
        // Composes the header in an activity with the given type and title and returns the texts
        // found in it. The state, colours and text styles are shared across calls.
        fun header(type: HeaderType, title: String?) = composeInActivity {
            FioriCalendarHeader(state, title, null, { Text("Back") }, { Text("Today") }, type, colors, styles)
        }.texts()

        // With no title, the standard header shows the visible month and year beside both slot
        // contents.
        val standard = header(HeaderType.TitleStandard, null)
        assertTrue(standard.toString(), standard.containsAll(listOf("March", "2024", "Back", "Today")))
        // The compact header shows its title alone.
        val compact = header(HeaderType.Compact, "Leave")
        assertTrue(compact.toString(), "Leave" in compact && "2024" !in compact)

        // The default actions turn the pages.
        val activity = composeInActivity {
            // The first slot is left empty and the second holds the default actions.
            FioriCalendarHeader(state, null, null, {}, { FioriCalendarHeaderDefaultActions(state, colors) }, HeaderType.TitleStandard, colors, styles)
        }
        // The merged tree is searched so the button's description and its click sit on one node;
        // "Next" only has to be part of the description.
        val next = activity.semanticsNodes(merged = true)
            .first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Next") == true }
        next.config[SemanticsActions.OnClick].action!!.invoke()
        // idle() lets the work started by the click finish before the index is read; 3 is April's
        // page.
        idle()
        assertEquals(3, state.lazyListState.firstVisibleItemIndex)
    }
}

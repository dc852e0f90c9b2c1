/*
 * Checks that moveToWeekStart rewinds a Calendar to the first day of its week for three
 * StartingDay values, testing both the weekday and the date.
 */
package com.sap.cloud.mobile.fiori.compose.calendar

import android.icu.util.Calendar
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.moveToWeekStart
import com.sap.cloud.mobile.fiori.compose.calendar.model.StartingDay
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CalendarWeekStartTest {

    /**
     * 15 May 2024 is a Wednesday, so the week starts on the 12th, 13th or 11th for Sunday, Monday
     * or Saturday.
     */
    private fun wednesday(): Calendar = Calendar.getInstance().apply { set(2024, Calendar.MAY, 15) }

    @Test
    fun weekStartsOnTheChosenDay() {
        val expected = mapOf(
            StartingDay.SUNDAY to Pair(Calendar.SUNDAY, 12),
            StartingDay.MONDAY to Pair(Calendar.MONDAY, 13),
            StartingDay.SATURDAY to Pair(Calendar.SATURDAY, 11)
        )
        // Each case gets a fresh calendar because moveToWeekStart changes the one it is given. The
        // enum name labels the assertion that fails.
        for ((start, dayAndDate) in expected) {
            val calendar = wednesday()
            moveToWeekStart(calendar, start)
            assertEquals(start.name, dayAndDate.first, calendar[Calendar.DAY_OF_WEEK])
            assertEquals(start.name, dayAndDate.second, calendar[Calendar.DAY_OF_MONTH])
        }
    }
}

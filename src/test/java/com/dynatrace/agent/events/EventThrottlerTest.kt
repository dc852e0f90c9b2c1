/*
 * Drives an EventThrottler with a clock lambda over a local variable. With 2 as the limit, events
 * at 0 and 30 000 ms pass, a second at 30 000 ms is refused, one more passes at 60 000 ms, and a
 * limit of 0 refuses even the first.
 */
package com.dynatrace.agent.events

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class EventThrottlerTest {
    @Test
    fun atMostLimitEventsPassPerMinuteAndOldOnesExpire() {
        var now = 0L
        val scope = CoroutineScope(Job())
        val throttler = EventThrottler({ now }, 2, scope) {}
        val accepted = mutableListOf<Boolean>()
        accepted += throttler.acceptEvent()
        now = 30_000
        accepted += throttler.acceptEvent()
        accepted += throttler.acceptEvent()
        // The first event is exactly 60 s old here, so it no longer counts.
        now = 60_000
        accepted += throttler.acceptEvent()
        accepted += throttler.acceptEvent()
        assertEquals(listOf(true, true, false, true, false), accepted)
        // Cancelling the scope stops anything launched in it.
        scope.cancel()
    }

    @Test
    fun aLimitOfZeroRejectsEverything() {
        val scope = CoroutineScope(Job())
        assertFalse(EventThrottler({ 0L }, 0, scope) {}.acceptEvent())
        scope.cancel()
    }
}

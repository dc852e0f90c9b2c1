/*
 * Limits accepted events to a count over a sliding one-minute window and reports refused events in
 * batches. acceptEvent drops timestamps older than the window, then either records the event or
 * refuses it. The first refusal after a report launches a coroutine that waits a minute and passes
 * the accumulated drop count to onDropped. The timestamp list is guarded by a lock, and the drop
 * counter is atomic so the delayed coroutine can reset it without that lock.
 */
package com.dynatrace.agent.events

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import provider.TimeProvider
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.time.Duration.Companion.seconds

internal class EventThrottler(
    private val clock: TimeProvider,
    private val limit: Int,
    private val scope: CoroutineScope,
    private val onDropped: (Int) -> Unit,
) {
    private val timestamps = LinkedList<Long>()
    private val pendingDrops = AtomicInteger(0)

    fun acceptEvent(): Boolean {
        synchronized(timestamps) {
            val now = clock.now()
            evictExpired(now)

            // Example with limit 2: events at 0 s and 10 s are accepted and one at 30 s is
            // refused; at 61 s the window starts at 1000 ms, the 0 entry is evicted and the event
            // is accepted. With a limit of zero every event is refused.
            return if (timestamps.size < limit) {
                timestamps.add(now)
                true
            } else {
                // The first dropped event schedules one report for all drops of the next minute
                if (pendingDrops.getAndIncrement() == 0) {
                    scope.launch {
                        delay(60.seconds)
                        // Resetting to zero means the next drop schedules a new report, while
                        // drops made during the delay are counted in this one.
                        val dropped = pendingDrops.getAndSet(0)
                        onDropped(dropped)
                    }
                }

                false
            }
        }
    }

    // Removes timestamps that are older than the one-minute window
    private fun evictExpired(now: Long) {
        val windowStart = now - 60.seconds.inWholeMilliseconds
        // Eviction only inspects the head, so it relies on timestamps being appended in rising
        // order; an entry exactly 60 s old is evicted because of the <= check.
        while (!timestamps.isEmpty() && timestamps.peek()!! <= windowStart) {
            timestamps.poll()
        }
    }

}

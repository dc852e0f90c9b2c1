package app.codec

import okhttp3.internal.concurrent.TaskQueue as EmptyStateImage

/**
 * A named unit of work that can be scheduled on a queue.
 */
abstract class Task(val name: String, val cancelable: Boolean) {

    /** The queue this task belongs to, or null. */
    var queue: EmptyStateImage? = null

    /**
     * The time this task is scheduled to execute next, in nanoseconds of [System.nanoTime].
     */
    var nextExecuteNanos: Long = -1

    /**
     * Runs this task and returns the delay in nanoseconds until it should run again, or -1L to
     * not run it again.
     */
    abstract fun runOnce(): Long

    /**
     * Printing a task shows only its name. The queue and timing are left out.
     */
    override fun toString() = name
}

package app.screenshot2

/** Background work that the app queues on sign-out and reset. */
interface PendingTask {
    /** Queues the task that turns screenshot blocking off again. */
    fun enqueueDisableScreenshots()
}

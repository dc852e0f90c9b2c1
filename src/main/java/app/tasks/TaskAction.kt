package app.tasks

/**
 * Background work that [TaskScheduler] turns into WorkManager requests.
 */
sealed interface TaskAction

/** Turns screenshots off again after a delay. */
object DisableScreenShotAction : TaskAction

/** Fetches the last open requisition. */
object ScheduledTaskKey : TaskAction

/** Empties the attachment cache folder. */
object CleanCacheDirAction : TaskAction

package scheduling

/** The background task scheduler and its unique tasks, under the names the cart screen uses. */
typealias ScheduledTask = app.tasks.TaskScheduler

/** The delayed work that turns screenshots back off ("disable-screenshots"). */
typealias DisableScreenshotsTask = app.tasks.DisableScreenShotAction

/** The fetch of the last open requisition, the cart's draft ("fetchLastOpenRequisition"). */
typealias FetchLastOpenRequisitionTask = app.tasks.ScheduledTaskKey

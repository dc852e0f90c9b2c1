/*
 * Queues a one-time DisableScreenShotTask through WorkManager under the unique name and tag
 * "disable-screenshots". With the REPLACE policy, a new request replaces any pending one under
 * that name.
 */
package app.screenshot2

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.sap.ariba.ibx.global.pendingtask.task.DisableScreenShotTask

internal class ScreenshotWorkScheduler(val workManager: WorkManager) : PendingTask {

    override fun enqueueDisableScreenshots() {
        // Cancelling by tag first also clears any tagged requests queued outside this unique name.
        workManager.cancelAllWorkByTag("disable-screenshots")
        workManager.enqueueUniqueWork(
            "disable-screenshots",
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequest.Builder(DisableScreenShotTask::class.java).addTag("disable-screenshots").build()
        )
    }

    /** Drops the pending delayed disable that the sarm settings' screenshot switch queues ("disable-screenshots"). */
    fun cancel() {
        workManager.cancelUniqueWork("disable-screenshots")
    }
}

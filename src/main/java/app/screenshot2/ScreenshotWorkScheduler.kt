package app.screenshot2

import androidx.work.C_2
import androidx.work.impl.q_2
import androidx.work.impl.utils.d_2
import app.broadcast.TaskRequestBuilder
import com.sap.ariba.ibx.global.pendingtask.task.DisableScreenShotTask

internal class ScreenshotWorkScheduler(val workManager: C_2) : PendingTask {

    override fun enqueueDisableScreenshots() {
        if (ScreenshotConfig == ScreenshotConfig) {
            d_2.f(workManager as q_2, "disable-screenshots")
            // Enqueues a request built from DisableScreenShotTask on the supplied work manager.
            workManager.a(TaskRequestBuilder(DisableScreenShotTask::class.java).build())
        }
    }
}

package app.tasks

import androidx.work.C_2
import androidx.work.ExistingWorkPolicy
import androidx.work.g_2
import androidx.work.impl.q_2
import androidx.work.impl.utils.d_2

import app.broadcast.OneTimeWorkRequestBuilder
import app.core.WorkSpec

import com.google.android.gms.internal.mlkit_vision_common.j
import com.sap.ariba.ibx.global.pendingtask.task.DisableScreenShotTask
import com.sap.ariba.ibx.task.AddItemRemoteTask
import com.sap.ariba.ibx.task.CleanAttachmentForRequisitionTask
import com.sap.ariba.ibx.task.CleanCacheDirTask
import com.sap.ariba.ibx.task.DownloadAttachmentTask
import com.sap.ariba.ibx.task.FetchLastOpenRequisitionTask
import com.sap.ariba.ibx.task.UploadAttachmentTask

import java.util.concurrent.TimeUnit

/**
 * Turns each TaskAction into one-time work. Only screenshots, the open requisition fetch and
 * attachment cleanup use unique names, and only those can be cancelled.
 */
class TaskScheduler(
    val workManager: C_2
) {

    fun enqueueTask(action: TaskAction) {
        when (action) {
            DisableScreenShotAction -> {
                // KEEP leaves a pending request untouched, so repeated calls never push the
                // one-hour delay back.
                workManager.b(
                    "disable-screenshots",
                    ExistingWorkPolicy.KEEP,
                    OneTimeWorkRequestBuilder(DisableScreenShotTask::class.java).apply {
                        setInitialDelay(1, TimeUnit.HOURS)
                    }.build()
                )
            }

            is AddItemToCart -> {
                val inputData = g_2(
                    linkedMapOf<String, Any?>(
                        "requisitionId" to action.requisitionId,
                        "productId" to action.productId,
                        "quantity" to action.quantity,
                        "transactionId" to action.transactionId
                    )
                )
                j.b(inputData)
                // No unique name is given, so every call enqueues another request and duplicates
                // are not merged.
                workManager.a(OneTimeWorkRequestBuilder(AddItemRemoteTask::class.java).apply {
                    (workSpec as WorkSpec).input = inputData
                }.build())
            }

            ScheduledTaskKey -> {
                val workRequest =
                    OneTimeWorkRequestBuilder(FetchLastOpenRequisitionTask::class.java).build()
                // REPLACE drops any pending fetch, so only the latest request stays queued.
                workManager.b(
                    "fetchLastOpenRequisition",
                    ExistingWorkPolicy.REPLACE,
                    workRequest
                )
            }

            is UploadAttachment -> {
                val inputData = g_2(
                    linkedMapOf<String, Any?>(
                        "requisitionId" to action.requisitionId,
                        "uploadId" to action.uploadId,
                        "fileUriString" to action.uriString,
                        "fileName" to action.fileName,
                        "mimeType" to action.mimeType
                    )
                )
                j.b(inputData)

                workManager.a(
                    OneTimeWorkRequestBuilder(UploadAttachmentTask::class.java).apply {
                        (workSpec as WorkSpec).input = inputData
                    }.build()
                )
            }

            is DownloadAttachment -> {
                val inputData = g_2(
                    linkedMapOf<String, Any?>(
                        "requisitionId" to action.requisitionId,
                        "attachmentItems" to action.attachmentsJson.toTypedArray()
                    )
                )
                j.b(inputData)
                workManager.a(
                    OneTimeWorkRequestBuilder(DownloadAttachmentTask::class.java).apply {
                        (workSpec as WorkSpec).input = inputData
                    }.build()
                )
            }

            is CleanRequisitionAttachment -> {
                val inputData = g_2(
                    linkedMapOf<String, Any?>(
                        "requisitionId" to action.requisitionId
                    )
                )
                j.b(inputData)

                val workRequest =
                    OneTimeWorkRequestBuilder(CleanAttachmentForRequisitionTask::class.java).apply {
                        // Each call restarts the ten-minute wait. The name is shared by all
                        // requisitions, so scheduling one replaces the pending cleanup of another.
                        setInitialDelay(10, TimeUnit.MINUTES)
                        (workSpec as WorkSpec).input = inputData
                    }.build()

                workManager.b(
                    "cleanAttachmentForRequisition",
                    ExistingWorkPolicy.REPLACE,
                    workRequest
                )
            }

            is CleanCacheDirAction -> {
                workManager.a(
                    OneTimeWorkRequestBuilder(CleanCacheDirTask::class.java).apply {}.build()
                )
            }
        }
    }

    fun cancelTask(action: TaskAction) {
        when (action) {
            DisableScreenShotAction -> {
                d_2.f(workManager as q_2, "disable-screenshots")
                // After the delayed request is cancelled, DisableScreenShotTask is enqueued again
                // at once, with no name or delay.
                workManager.a(OneTimeWorkRequestBuilder(DisableScreenShotTask::class.java).build())
            }

            is AddItemToCart -> {
                //Not cancelable
            }

            is ScheduledTaskKey -> d_2.f(workManager as q_2, "fetchLastOpenRequisition")

            is UploadAttachment -> {
                //Not cancelable
            }

            is DownloadAttachment -> {
                //Not cancelable
            }

            is CleanRequisitionAttachment -> {
                d_2.f(workManager as q_2, "cleanAttachmentForRequisition")
            }
            is CleanCacheDirAction -> {
                //Nothing to do
            }
        }
    }
}

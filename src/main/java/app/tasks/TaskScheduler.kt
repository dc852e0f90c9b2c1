/*
 * Maps each TaskAction to a WorkManager one-time request for its worker class, passing the
 * action's fields as input data. enqueueTask and cancelTask switch on the same action types and
 * share unique work names. cancelTask can stop only the actions enqueued under a name: screenshot
 * disabling, last-open-requisition fetch and attachment cleanup. Cancelling the screenshot action
 * also queues its worker again without delay.
 */
package app.tasks

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.sap.ariba.ibx.global.pendingtask.task.DisableScreenShotTask
import com.sap.ariba.ibx.task.AddItemRemoteTask
import com.sap.ariba.ibx.task.CleanAttachmentForRequisitionTask
import com.sap.ariba.ibx.task.CleanCacheDirTask
import com.sap.ariba.ibx.task.DownloadAttachmentTask
import com.sap.ariba.ibx.task.FetchLastOpenRequisitionTask
import com.sap.ariba.ibx.task.UploadAttachmentTask

import java.util.concurrent.TimeUnit

class TaskScheduler(
    val workManager: WorkManager
) {

    fun enqueueTask(action: TaskAction) {
        when (action) {
            DisableScreenShotAction -> {
                // KEEP makes a repeat call while the delayed request is pending do nothing, so the
                // one-hour delay is not restarted.
                workManager.enqueueUniqueWork(
                    "disable-screenshots",
                    ExistingWorkPolicy.KEEP,
                    OneTimeWorkRequest.Builder(DisableScreenShotTask::class.java).apply {
                        setInitialDelay(1, TimeUnit.HOURS)
                    }.build()
                )
            }

            is AddItemToCart -> {
                // These keys are the names under which the worker's input data holds the values; a
                // null requisitionId is stored as null.
                val inputData = workDataOf(
                        "requisitionId" to action.requisitionId,
                        "productId" to action.productId,
                        "quantity" to action.quantity,
                        "transactionId" to action.transactionId
                )
                // Plain enqueue: each call adds a separate request, so duplicate actions run twice
                // and cannot be cancelled by name.
                workManager.enqueue(OneTimeWorkRequest.Builder(AddItemRemoteTask::class.java).setInputData(inputData).build())
            }

            ScheduledTaskKey -> {
                val workRequest =
                    OneTimeWorkRequest.Builder(FetchLastOpenRequisitionTask::class.java).build()
                // REPLACE cancels any pending or running fetch under this name and starts the new
                // request.
                workManager.enqueueUniqueWork(
                    "fetchLastOpenRequisition",
                    ExistingWorkPolicy.REPLACE,
                    workRequest
                )
            }

            is UploadAttachment -> {
                val inputData = workDataOf(
                        "requisitionId" to action.requisitionId,
                        "uploadId" to action.uploadId,
                        "fileUriString" to action.uriString,
                        "fileName" to action.fileName,
                        "mimeType" to action.mimeType
                )

                workManager.enqueue(
                    OneTimeWorkRequest.Builder(UploadAttachmentTask::class.java).apply {
                        setInputData(inputData)
                    }.build()
                )
            }

            is DownloadAttachment -> {
                val inputData = workDataOf(
                        "requisitionId" to action.requisitionId,
                        "attachmentItems" to action.attachmentsJson.toTypedArray()
                )
                workManager.enqueue(
                    OneTimeWorkRequest.Builder(DownloadAttachmentTask::class.java).apply {
                        setInputData(inputData)
                    }.build()
                )
            }

            is CleanRequisitionAttachment -> {
                val inputData = workDataOf(
                        "requisitionId" to action.requisitionId
                )

                val workRequest =
                    OneTimeWorkRequest.Builder(CleanAttachmentForRequisitionTask::class.java).apply {
                        // The unique name omits the requisition id, so with REPLACE a new cleanup
                        // drops a pending one even when it is for another requisition.
                        setInitialDelay(10, TimeUnit.MINUTES)
                        setInputData(inputData)
                    }.build()

                workManager.enqueueUniqueWork(
                    "cleanAttachmentForRequisition",
                    ExistingWorkPolicy.REPLACE,
                    workRequest
                )
            }

            is CleanCacheDirAction -> {
                // No input and no unique name, so every call queues another cache cleanup.
                workManager.enqueue(
                    OneTimeWorkRequest.Builder(CleanCacheDirTask::class.java).apply {}.build()
                )
            }
        }
    }

    /**
     * Only work enqueued under a unique name can be cancelled, by that name; other actions are
     * left running.
     */
    fun cancelTask(action: TaskAction) {
        when (action) {
            DisableScreenShotAction -> {
                workManager.cancelUniqueWork("disable-screenshots")
                // The delayed request is dropped, and a new one without the one-hour delay is
                // queued in its place.
                workManager.enqueue(OneTimeWorkRequest.Builder(DisableScreenShotTask::class.java).build())
            }

            is AddItemToCart -> {
                //Not cancelable
            }

            is ScheduledTaskKey -> workManager.cancelUniqueWork("fetchLastOpenRequisition")

            is UploadAttachment -> {
                //Not cancelable
            }

            is DownloadAttachment -> {
                //Not cancelable
            }

            is CleanRequisitionAttachment -> {
                // Cancels the pending cleanup whichever requisition it was for.
                workManager.cancelUniqueWork("cleanAttachmentForRequisition")
            }
            is CleanCacheDirAction -> {
                //Nothing to do
            }
        }
    }
}

/*
 * Worker that downloads a requisition's attachments into its local folder and then marks the
 * shared download state as finished. Attachment items arrive as JSON strings in the work input and
 * are decoded with the injected Json. Each item becomes a flow that runs the download use case
 * into a file named from its attachment id and file name. flatMapMerge runs these flows
 * concurrently, and toList waits for all of them before the state is set.
 */
package com.sap.ariba.ibx.task

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import app.attachment.AttachmentStorage
import app.attachment3.AttachmentUploadManager

import com.sap.ariba.ibx.attachment.AttachmentDownloadState
import com.sap.ariba.ibx.data.dto.attachment.AttachmentItem
import com.sap.ariba.ibx.domain.usecase.DownloadAttachmentParams
import com.sap.ariba.ibx.domain.usecase.DownloadAttachmentUseCase

import java.io.File

import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

import logging.Logger3

class DownloadAttachmentTask(
    context: Context,
    params: WorkerParameters,
    private val downloadAttachmentUseCase: DownloadAttachmentUseCase,
    private val fileManager: AttachmentStorage,
    private val serializer: Json,
    private val attachmentManager: AttachmentUploadManager,
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): ListenableWorker.Result {
        val requisitionId = inputData.getString("requisitionId") ?: ""
        // A missing array yields no items, and the task then only sets the finished state.
        val serializedItems = inputData.getStringArray("attachmentItems")?.toList() ?: listOf()
        val attachmentItems = serializedItems.map {
            serializer.decodeFromString<AttachmentItem>(it)
        }
        attachmentItems.asFlow().flatMapMerge { attachmentItem ->
            val fileDir = fileManager.getOrCreateDir(requisitionId)
            // For example, id 42 and name report.pdf give 42_report.pdf, while a name containing
            // ../ could resolve outside fileDir.
            val file = File(fileDir, "${attachmentItem.attachmentId}_${attachmentItem.fileName}")
            if (!isInsideDir(fileDir, file)) {
                Logger3.logger.info("Attachment download skipped: file name outside of attachment dir")
                return@flatMapMerge emptyFlow<Unit>()
            }
            if (!file.exists()) {
                // The file exists before the download starts, and an existing file is reused
                // rather than recreated.
                file.createNewFile()
            }
            flow<Unit> {
                val result = downloadAttachmentUseCase(
                    DownloadAttachmentParams(
                        requisitionId,
                        attachmentItem.attachmentId,
                        file
                    ),
                    false
                )
                result.onSuccess {
                    Logger3.logger.info("Attachment download success!")
                }
                result.onFailure {
                    Logger3.logger.error(it, "Attachment download failed!")
                }
            }
        }.toList()
        // This runs after every flow completes, whether each download succeeded or failed.
        attachmentManager.downloadState.value = AttachmentDownloadState.FINISHED_DOWNLOAD
        return ListenableWorker.Result.success()
    }

    /**
     * Compares canonical paths, so .. segments and symlinks are resolved first, and the appended
     * separator keeps a sibling such as /cache/req1x from matching /cache/req1.
     */
    private fun isInsideDir(dir: File, file: File): Boolean {
        val dirPath = dir.canonicalFile.path
        val filePath = file.canonicalFile.path
        return filePath.startsWith(if (dirPath.endsWith(File.separator)) dirPath else dirPath + File.separator)
    }
}

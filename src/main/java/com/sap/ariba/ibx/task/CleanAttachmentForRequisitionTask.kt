/*
 * Worker that deletes one requisition's attachment folder, named by the requisitionId input, from
 * the storage cache directory.
 */
package com.sap.ariba.ibx.task

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters

import app.attachment.AttachmentStorage

import logging.Logger3

import java.io.File

class CleanAttachmentForRequisitionTask(
    context: Context,
    params: WorkerParameters,
    private val fileManager: AttachmentStorage
) : Worker(context, params) {

    override fun doWork(): ListenableWorker.Result {
        val requisitionId = inputData.getString("requisitionId") ?: ""
        val dirPath = "Cache dir: $requisitionId will be deleted!"
        Logger3.logger.info(dirPath)
        // The boolean from deleteRecursively is ignored, so a partial deletion still ends in
        // success.
        File(fileManager.cacheDir, requisitionId).deleteRecursively()
        return ListenableWorker.Result.success()
    }
}

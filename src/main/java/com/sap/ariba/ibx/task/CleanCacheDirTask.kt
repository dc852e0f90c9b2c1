/*
 * Worker that empties attachment storage by deleting the whole cache directory recursively,
 * logging before and after.
 */
package com.sap.ariba.ibx.task

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters

import app.attachment.AttachmentStorage

import logging.Logger3

class CleanCacheDirTask(
    context: Context,
    params: WorkerParameters,
    private val fileManager: AttachmentStorage
) : Worker(context, params) {

    override fun doWork(): ListenableWorker.Result {
        Logger3.logger.info("Clean cache dir started")
        val cacheDir = fileManager.cacheDir
        // This also removes the directory itself, and because its result is ignored the task
        // reports success even if files remain.
        cacheDir.deleteRecursively()
        Logger3.logger.info("Clean cache dir finished")
        return ListenableWorker.Result.success()
    }
}

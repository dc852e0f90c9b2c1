/*
 * Uploads one log file, named by path in the input data, as a WorkManager job: LogUploadUtil
 * builds the request and HttpClientProvider's client sends it, either plainly or through
 * newSilentCall. Failed attempts return retry, and once the attempt limit is passed the file gets
 * a .failed suffix and the job fails with a localized message.
 */
package com.sap.cloud.mobile.foundation.logging

import android.annotation.SuppressLint
import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.sap.cloud.mobile.foundation.R

import com.sap.cloud.mobile.foundation.common.HttpClientProvider
import com.sap.cloud.mobile.foundation.common.newSilentCall

import java.io.File

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * WorkManager helper class for uploading logs.
 * @param context Context used to load the error message resource.
 * @param workerParams Worker parameters.
 */
@SuppressLint("RestrictedApi")
class LogUploadWorker(private val context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams)
{
    companion object {
        /**
         * Absolute path of the file to upload; it is required, and doWork throws without it.
         */
        internal const val INPUT_LOG_UPLOAD_FILE_NAME = "input.log.upload.worker.file.name"

        const val INPUT_LOG_UPLOAD_SILENT = "input.log.upload.worker.silent"

        const val OUTPUT_LOG_UPLOAD_ERROR_MESSAGE = "output.log.upload.error.message"

        private val logger: Logger = LoggerFactory.getLogger(LogUploadWorker::class.java)
    }

    override suspend fun doWork(): Result {
        val fileName = inputData.getString(INPUT_LOG_UPLOAD_FILE_NAME)
            ?: throw IllegalStateException("No log upload file specified.")
        val file = File(fileName)
        val silent = inputData.getBoolean(INPUT_LOG_UPLOAD_SILENT, false)
        // Give up after too many attempts and keep the file marked as failed.
        if (runAttemptCount > 2) {
            logger.info("Log upload retried too many times.")
            file.renameTo(File(file.absolutePath + ".failed"))
            reportProgress(100)
            return Result.failure(
                workDataOf(OUTPUT_LOG_UPLOAD_ERROR_MESSAGE to context.getString(R.string.log_upload_failed))
            )
        }
        return try {
            reportProgress(0)
            val request = LogUploadUtil.prepareUploadRequest(file, ::reportProgress)
            val call = if (silent) {
                newSilentCall(HttpClientProvider.get(), request)
            } else {
                HttpClientProvider.get().newCall(request)
            }
            // use closes the response on every path. A non-success status becomes an exception
            // carrying the body text or the status message, so it ends in retry below.
            call.execute().use { response ->
                if (!response.isSuccessful) {
                    throw IllegalStateException((response.body?.string() ?: response.message).toString())
                }
                logger.info("Log is successfully uploaded.")
                // A failed delete is only logged; the upload still counts as a success.
                if (!file.delete()) {
                    logger.info("Failed to delete log file after upload.")
                }
                reportProgress(100)
                Result.success()
            }
        } catch (e: Exception) {
            // Any exception here, such as an I/O error or a rejected status, leads to retry; only
            // the attempt limit above ends the job with failure.
            logger.debug("Failed to upload log: " + e.message)
            Result.retry()
        }
    }

    fun reportProgress(progress: Int) {
        // setProgress suspends, so a MainScope coroutine is launched. This lets reportProgress
        // serve as the plain (Int) -> Unit callback, and it returns before the progress is stored.
        MainScope().launch {
            setProgress(workDataOf("progress.log.upload" to progress))
        }
    }
}

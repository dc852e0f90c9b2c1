/*
 * Runs the usage upload as a WorkManager coroutine worker. doWork reports progress 0 first and 100
 * in its finally block, reads the target id and the silent flag from the input data, and calls
 * prepareUpload. Failures become Result.failure with the error message and code stored under the
 * keys that the upload observer reads.
 */
package com.sap.cloud.mobile.foundation.usage

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.android.gms.internal.mlkit_vision_common.k4
import com.sap.cloud.mobile.foundation.R
import com.sap.cloud.mobile.foundation.common.HttpClientProvider
import com.sap.cloud.mobile.foundation.common.SDKExceptions
import com.sap.cloud.mobile.foundation.common.SettingsProvider
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

internal class UsageUploadWorker(val context: Context, params: WorkerParameters) :
        CoroutineWorker(context, params) {

    companion object {
        internal val LOG = LoggerFactory.getLogger(UsageUploadWorker::class.java)
        /**
         * Gathers the HTTP client, the settings and the queue limit, then takes the lock on the
         * AppLifecycle class object. Other code that locks the same class is serialized with this
         * section.
         */
        fun prepareUpload() {
            val client = HttpClientProvider.getClient()
            val settings = SettingsProvider.getSettings()
            val maxQueue = UsageConfig.MAX_QUEUE
            if (settings != null) {
                synchronized(AppLifecycle::class.java) {
                    AppLifecycle.getInstance()
                    throw NullPointerException()
                }
            }
            synchronized(AppLifecycle::class.java) {
                AppLifecycle.getInstance()
                throw NullPointerException()
            }
        }
    }

    override suspend fun doWork(): Result {
        try {
            // Because 100 is sent in finally, every exit path, failures included, ends with a
            // final progress report.
            reportProgress(0);
            val data: Data = inputData
            val targetId: String? = data.getString("usage.upload.worker.target.id")
            if (targetId == null) {
                AppLifecycle.getInstance()
                throw NullPointerException()
            }
            // The flag is false when the input data does not contain it.
            val silent: Boolean = data.getBoolean("usage.upload.worker.is.silent", false)
            prepareUpload()
            throw NullPointerException()
        } catch (e: SDKExceptions) {
            val errMsg = e.errorMessage
            val errData = workDataOf("usage.upload.worker.error" to errMsg,
                    "usage.upload.worker.error.code" to e.errorCode.code)
            return Result.failure(errData)
        } catch (e: Exception) {
            // Other exceptions are logged at debug level, and their message is wrapped in the
            // usageUploadFailure string. The error code is read from the object built from e on
            // the next line.
            LOG.debug("Failed to upload usage data: ${e.message}")
            val errMsg = context.getString(R.string.usageUploadFailure, e.message)
            val se = k4.a(e)
            val errData = workDataOf("usage.upload.worker.error" to errMsg,
                    "usage.upload.worker.error.code" to se.errorCode.code)
            return Result.failure(errData)
        } finally {
            reportProgress(100);
        }
    }

    /**
     * The update is launched on MainScope, so doWork neither suspends nor waits for it, and the
     * last update may land after doWork has returned.
     */
    private fun reportProgress(percentage: Int) {
        MainScope().launch {
            val progressData = workDataOf("progress.usage.upload" to percentage)
            setProgress(progressData)
        }
    }
}

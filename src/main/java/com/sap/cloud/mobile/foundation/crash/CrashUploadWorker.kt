/*
 * Runs uploadCrashes on the IO dispatcher and turns its ServiceMarker into a WorkManager Result.
 * On success it writes the uploaded crash count under "worker.crash.upload.data", and on failure
 * it writes the message under "worker.crash.upload.error"; UploadWorkInfoMapper reads those same
 * keys back from the WorkInfo.
 */
package com.sap.cloud.mobile.foundation.crash

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import com.sap.cloud.mobile.foundation.mobileservices.Failure
import com.sap.cloud.mobile.foundation.mobileservices.SuccessResult

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Worker that uploads the stored crash reports.
 */
@Suppress("unused")
class CrashUploadWorker(private val appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // A missing flag defaults to true.
        val online = inputData.getBoolean(
            "worker.crash.upload.input.online",
            true
        )
        // The upload does file reads and a blocking network call, so it runs off the worker's
        // default dispatcher.
        val uploadResult = withContext(Dispatchers.IO) {
            uploadCrashes(appContext, online)
        }

        return when (uploadResult) {
            is SuccessResult -> {
                // The whole crashes directory is removed only after a successful upload, so the
                // next run does not send the same reports again.
                File(appContext.filesDir, "crashes").deleteRecursively()
                val data = workDataOf("worker.crash.upload.data" to uploadResult.value)
                Result.success(data)
            }
            is Failure -> {
                val data = workDataOf("worker.crash.upload.error" to uploadResult.message)
                Result.failure(data)
            }
        }
    }
}

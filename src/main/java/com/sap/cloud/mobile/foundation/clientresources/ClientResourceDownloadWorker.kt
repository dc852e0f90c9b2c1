/*
 * Runs a client resource download as background work. It reads an optional JSON-encoded bundle, a
 * file name and an overwrite flag from the input data, gets the bytes from ClientResourceService,
 * and passes them to DownloadedFiles.save. The outcome goes back through the result's output data:
 * the file name under RESOURCE_DOWNLOAD_DATA on success, and a message under
 * RESOURCE_DOWNLOAD_ERROR on most failures, which is the key autoDownloadClientResourceWorkInfo
 * reads.
 */
package com.sap.cloud.mobile.foundation.clientresources

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.android.gms.internal.mlkit_vision_common.DownloadedFiles
import com.sap.cloud.mobile.foundation.mobileservices.Failure
import com.sap.cloud.mobile.foundation.mobileservices.SuccessResult
import kotlinx.serialization.json.Json
import org.slf4j.LoggerFactory

/**
 * ClientResourceDownloadWorker worker that perform the download async.
 *
 * The resource bundle to be downloaded will be passed in as input data for the worker.
 *
 * It will execute in background the steps to call download API and wrap the result.
 */
class ClientResourceDownloadWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    /**
     * The first two keys name output data and the next three name input data, so whoever enqueues
     * this worker or reads its result must use these constants.
     */
    companion object {
        const val RESOURCE_DOWNLOAD_ERROR = "worker.resource.download.error"
        const val RESOURCE_DOWNLOAD_DATA = "worker.resource.download.data"
        const val RESOURCE_BUNDLE = "worker_input_data_resource_bundle"
        const val OVERWRITE = "worker_input_data_overwrite"
        const val FILENAME = "worker_input_data_file_name"
        const val DEFAULT_FILENAME = "sap_client_resource_temp.dat"

        private val logger = LoggerFactory.getLogger(ClientResourceDownloadWorker::class.java)
    }

    override suspend fun doWork(): Result {
        val resourceBundle = inputData.getString(RESOURCE_BUNDLE)

        // The bundle is decoded with the default Json, so the string must have the form that
        // ClientResourceBundle's toString produces. A missing bundle leaves null, which makes the
        // service fetch the application's bundle.
        val resourceBundleInstance = if (resourceBundle != null) {
            Json.decodeFromString(ClientResourceBundle.serializer(), resourceBundle)
        } else {
            null
        }

        // When the flag is absent, overwriting is allowed.
        val overwrite = inputData.getBoolean(OVERWRITE, true)
        val fileName = inputData.getString(FILENAME) ?: DEFAULT_FILENAME

        return when (val response = ClientResourceService().downloadClientResource(resourceBundleInstance)) {
            is SuccessResult<ByteArray> -> {
                // Save the file...
                try {
                    DownloadedFiles.save(
                        applicationContext,
                        response.value,
                        fileName,
                        overwrite
                    )

                    // The output carries the file name exactly as it was passed to save, not a
                    // resolved path.
                    return Result.success(workDataOf(RESOURCE_DOWNLOAD_DATA to fileName))
                } catch (ex: Exception) {
                    // This is only logged at debug level; the returned failure carries the fixed
                    // message below whatever the cause was.
                    logger.debug("Saving file error: ${ex.message}")

                    return Result.failure(
                        workDataOf(
                            RESOURCE_DOWNLOAD_ERROR
                                    to "File already exists or cannot be overwritten."
                        )
                    )
                }
            }
            is Failure -> return Result.failure(
                workDataOf(RESOURCE_DOWNLOAD_ERROR to response.message)
            )
            else -> return Result.failure()
        }
    }
}

package com.sap.cloud.mobile.foundation.logging

import android.content.Context
import androidx.annotation.WorkerThread
import java.io.File
import java.util.zip.ZipFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.InternalSerializationApi
import okhttp3.Request

/**
 * Both helpers take an optional progress callback; generateLogsToUpload runs its work on the IO
 * dispatcher and may throw.
 */
object LogUploadUtil {
    @OptIn(InternalSerializationApi::class)
    @WorkerThread
    @Suppress("CyclomaticComplexMethod", "LongMethod", "MaxLineLength")
    @Throws(Exception::class)
    suspend fun generateLogsToUpload(
        context: Context,
        uploadFile: File,
        callback: ((Int) -> Unit)? = null,
    ): ZipFile = withContext(Dispatchers.IO) {
        TODO()
    }

    /**
     * Builds the upload request for the file, forwarding progress values to callback when one is
     * given.
     */
    fun prepareUploadRequest(file: File, callback: ((Int) -> Unit)? = null): Request {
        // Forwards the upload progress to the optional callback.
        val progressListener: (Int) -> Unit = { progress: Int -> callback?.invoke(progress) }
        TODO()
    }
}

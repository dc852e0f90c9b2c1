/*
 * Builds, without sending, the POST request that uploads a log file: the URL comes from the
 * current settings, the file is the only part of a multipart form, and upload progress goes to an
 * optional callback.
 */
package com.sap.cloud.mobile.foundation.logging

import android.content.Context
import androidx.annotation.WorkerThread
import com.sap.cloud.mobile.foundation.common.SettingsProvider
import com.sap.cloud.mobile.foundation.networking.FileRequestBody
import java.io.File
import java.util.zip.ZipFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.InternalSerializationApi
import okhttp3.Headers.Companion.headersOf
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request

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

    fun prepareUploadRequest(file: File, callback: ((Int) -> Unit)? = null): Request {
        // Forwards the upload progress to the optional callback.
        val progressListener: (Int) -> Unit = { progress: Int -> callback?.invoke(progress) }
        val logSettings = SettingsProvider.get()
        // With backendId app1, the settings URL path gains
        // mobileservices/application/app1/clientlogs/v1/runtime/log/application/app1;
        // addPathSegments splits on slashes, while addPathSegment encodes the id as one segment.
        val url = logSettings.backendUrl.toHttpUrl().newBuilder().run {
            addPathSegments("mobileservices/application")
            addPathSegment(logSettings.backendId)
            addPathSegments("clientlogs/v1/runtime/log/application")
            addPathSegment(logSettings.backendId)
            build()
        }
        val body = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
            // The part is declared text/plain whatever the file holds, and each progress value
            // from FileRequestBody goes on to the callback.
            val fileBody = FileRequestBody(file,
                                           "text/plain".toMediaTypeOrNull()) { progressListener(it) }
            // The form field is named file, and its filename is the file's own name without its
            // directory.
            addPart(headersOf("Content-Disposition",
                              "form-data; name=\"file\"; filename=\"${file.name}\""),
                    fileBody)
        }.build()
        return Request.Builder().apply {
            url(url)
            method("POST", body)
        }.build()
    }
}

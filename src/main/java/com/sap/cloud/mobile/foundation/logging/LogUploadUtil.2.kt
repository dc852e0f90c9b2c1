package com.sap.cloud.mobile.foundation.logging

import com.sap.cloud.mobile.foundation.common.SettingsProvider
import com.sap.cloud.mobile.foundation.networking.FileRequestBody
import okhttp3.Headers.Companion.headersOf
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import java.io.File

internal object LogUploadUtil {

    /**
     * Builds a multipart POST that uploads one file as form field "file"; callback receives
     * FileRequestBody's Int reports.
     */
    fun prepareUploadRequest(fileToUpload: File, callback: (Int) -> Unit): Request {
        val logSettings = SettingsProvider.get()
        // Produces
        // backendUrl/mobileservices/application/<id>/clientlogs/v1/runtime/log/application/<id>;
        // toHttpUrl throws IllegalArgumentException unless backendUrl is an http or https URL.
        val url = logSettings.backendUrl.toHttpUrl().newBuilder().run {
            addPathSegments("mobileservices/application")
            // addPathSegment encodes the id as a single segment, so a slash in it adds no path
            // level.
            addPathSegment(logSettings.applicationId)
            addPathSegments("clientlogs/v1/runtime/log/application")
            addPathSegment(logSettings.applicationId)
            build()
        }
        val body = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
            val fileBody = FileRequestBody(fileToUpload,
                                           "text/plain".toMediaTypeOrNull()) { callback(it) }
            addPart(headersOf("Content-Disposition",
                              "form-data; name=\"file\"; filename=\"${fileToUpload.name}\""),
                    fileBody)
        }.build()
        return Request.Builder().apply {
            url(url)
            method("POST", body)
        }.build()
    }
}

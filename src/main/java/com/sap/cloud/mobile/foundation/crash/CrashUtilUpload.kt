/*
 * Gathers every crash report stored as JSON under filesDir/crashes and posts them to the backend's
 * crashlog endpoint. The reports are combined with a fresh UUID into a CompositeFactory, whose
 * toString() becomes the JSON request body. The HTTP status is then mapped to a SuccessResult
 * carrying the crash count or to a Failure with a message. CrashUploadWorker calls this function
 * and deletes the crash files only on success.
 */
package com.sap.cloud.mobile.foundation.crash

import app.util.AppUtils

import app.core.CodecHelper

import app.model.CompositeFactory

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager

import com.dynatrace.agent.storage.db.d_2
import com.dynatrace.android.callback.f_2
import com.google.gson.Gson
import com.sap.cloud.mobile.foundation.common.HttpClientProvider
import com.sap.cloud.mobile.foundation.common.SettingsProvider
import com.sap.cloud.mobile.foundation.common.createCall
import com.sap.cloud.mobile.foundation.mobileservices.Failure
import com.sap.cloud.mobile.foundation.mobileservices.SuccessResult
import com.sap.cloud.mobile.foundation.mobileservices.ServiceMarker

import java.io.File
import java.net.HttpURLConnection
import java.util.ArrayList
import java.util.UUID

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

internal fun uploadCrashes(appContext: Context, isOnline:Boolean): ServiceMarker {
    val appUtils = AppUtils(18)
    SettingsProvider.get()
    val codecHelper = CodecHelper(18)
    val osVersion =  Build.VERSION.RELEASE
    val manufacturer = Build.MANUFACTURER
    val phoneModel = Build.MODEL
    lateinit var applicationId:String
    try{
        applicationId = SettingsProvider.get().backendId ?: UUID.randomUUID().toString()
    } catch (e:IllegalStateException) {
        applicationId = UUID.randomUUID().toString()
    }
    val locale = appContext.resources.configuration.locale.toString()
    val windowManager = appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val displayMetrics = DisplayMetrics()
    windowManager.defaultDisplay.getMetrics(displayMetrics)

    val crashes = ArrayList<CrashInfo>()
    // The files are read before any network call. A file that Gson cannot parse, or that parses to
    // null, throws out of this function instead of becoming a Failure.
    File(appContext.filesDir, "crashes").listFiles()?.forEach { file ->
        crashes.add(Gson().fromJson(file.readText(), CrashInfo::class.java)!!)
    }

    val parameters =
        CompositeFactory(UUID.randomUUID().toString(), appUtils, codecHelper, crashes)

    // Create and upload request.
    val backendUrl = SettingsProvider.get().backendUrl
    val requestBuilder = d_2(23)
    // A single trailing slash is dropped first, so the base URL and the path always join with
    // exactly one slash.
    requestBuilder.u0(
        (if (backendUrl.endsWith("/")) backendUrl.dropLast(1) else backendUrl)
            + "/mobileservices/clientdata/v1/runtime/crashlog"
    )
    requestBuilder.d0("POST", parameters.toString().toRequestBody("application/json".toMediaType()))
    val request = requestBuilder.x()

    return try {
        val response = f_2.b(createCall(HttpClientProvider.instance.client, request))
        // The use block closes the response once a branch has picked the result.
        response.use { response ->
            when (response.code) {
                // Only 201 counts as success. With three crash files this gives SuccessResult(3).
                // The other branches return from uploadCrashes directly, using the response body
                // text, or the HTTP message when there is no body.
                HttpURLConnection.HTTP_CREATED -> SuccessResult(crashes.size)
                HttpURLConnection.HTTP_BAD_REQUEST -> return Failure("Upload failed due to malformed payload.")
                HttpURLConnection.HTTP_FORBIDDEN -> return Failure("Client data upload is not enabled for the given application.")
                else -> return Failure("Upload error: ${response.body?.string() ?: response.message}")
            }
        }
    } catch (e: Exception) {
        // Network errors, and any other exception thrown while sending the request or reading the
        // response, become a Failure carrying the exception's message.
        Failure("Upload error: ${e.message}")
    }
}

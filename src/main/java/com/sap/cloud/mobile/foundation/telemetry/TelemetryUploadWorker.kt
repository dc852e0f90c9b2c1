/*
 * Uploads the stored telemetry for one date as a JSON report in a WorkManager background job.
 * doWork takes the date from the input data, or formats today's date with
 * SessionTelemetry.dateFormat. It then builds TelemetryRecords under SessionTelemetry.lock and
 * sends the report from buildReport using the request from buildRequest. Records are deleted only
 * after an empty report or a successful response. Any exception is logged and becomes a retry, and
 * runs past the third attempt end in failure.
 */
package com.sap.cloud.mobile.foundation.telemetry

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.ListenableWorker.Result
import com.sap.cloud.mobile.foundation.common.HttpClientProvider
import com.sap.cloud.mobile.foundation.common.RequestTag
import com.sap.cloud.mobile.foundation.common.SettingsProvider
import com.sap.cloud.mobile.foundation.common.createConnection
import app.telemetry.SessionTelemetry
import app.telemetry.TelemetryRecords
import app.telemetry.TelemetryTag
import org.slf4j.LoggerFactory
import okhttp3.CookieJar
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.util.Date

class TelemetryUploadWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {
    @JvmField
    val client = run {
        val builder = HttpClientProvider.getClient().newBuilder()
        builder.cookieJar(CookieJar.NO_COOKIES)
        builder.build()
    }

    override suspend fun doWork(): Result {
        // runAttemptCount is 0 on the first run, so counts 0, 1 and 2 may upload; at count 3 the
        // job returns failure instead of asking for another retry.
        if (runAttemptCount > 2) {
            logger.info("Telemetry upload retried too many times.")
            return Result.failure()
        }

        val dateString = inputData.getString("telemetry.upload.date") ?: SessionTelemetry.dateFormat.format(
            Date()
        )
        return try {
            // The store is read and the records are built while holding SessionTelemetry.lock. A
            // null store makes the block null, which is thrown and so ends as a retry below.
            val telemetryRecords = synchronized(SessionTelemetry.lock) {
                val currentSecureStore = SessionTelemetry.secureStore
                currentSecureStore?.let { apiKeyStore ->
                    TelemetryRecords(
                        apiKeyStore,
                        dateString,
                        applicationContext
                    )
                }
            } ?: throw IllegalStateException("No telemetry data to upload.")
            val jsonPayload = telemetryRecords.buildReport()
            // An empty report means there is nothing to send, so old records are still deleted and
            // the job succeeds without any request.
            if (jsonPayload.isEmpty()) {
                telemetryRecords.deleteOldRecords()
                Result.success()
            } else {
                val request = buildRequest(jsonPayload)
                // use closes the response on every path, including the throw for an unsuccessful
                // status.
                client.createConnection(request).execute().use { response: Response ->
                    if (response.isSuccessful) {
                        logger.info("Successfully upload telemetry data and remove records.")
                        telemetryRecords.deleteOldRecords()
                        Result.success()
                    } else {
                        // The message is the response body text, or response.message when there is no
                        // body.
                        throw IllegalStateException(
                            response.body?.string() ?: response.message
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Every error, including a missing store and a failed status, becomes a retry; the
            // attempt check at the top stops the loop.
            logger.error("Failed to upload telemetry: ${e.message}")
            Result.retry()
        }
    }

    companion object {
        @JvmField
        val logger = LoggerFactory.getLogger(TelemetryUploadWorker::class.java)

        // POSTs the JSON report to the client usage endpoint of the backend.
        @JvmStatic
        fun buildRequest(json: String): Request {
            val settings = SettingsProvider.get()
            // addPathSegments appends these segments after any path that backendUrl already holds.
            val url = settings.backendUrl.toHttpUrl().newBuilder()
                .addPathSegments("mobileservices/service-key/telemetry/v1/runtime/clientusage")
                .build()
            val body = json.toRequestBody("application/json".toMediaType())
            // Both tags are stored under their class keys, so code reading request.tag with
            // TelemetryTag or RequestTag can find them on this request.
            return Request.Builder()
                .tag(TelemetryTag::class.java, TelemetryTag(0))
                .tag(RequestTag::class.java, RequestTag(0, 0.toByte()))
                .url(url)
                .post(body)
                .build()
        }
    }
}

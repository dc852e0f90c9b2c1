package com.sap.cloud.mobile.foundation.telemetry

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.r_2
import androidx.work.s_2
import com.dynatrace.agent.storage.db.d_2
import com.dynatrace.android.callback.f_2
import com.sap.cloud.mobile.foundation.common.HttpClientProvider
import com.sap.cloud.mobile.foundation.common.RequestTag
import com.sap.cloud.mobile.foundation.common.SettingsProvider
import com.sap.cloud.mobile.foundation.common.createConnection
import app.telemetry.SessionTelemetry
import app.telemetry.TelemetryRecords
import app.telemetry.TelemetryTag
import org.slf4j.LoggerFactory
import okhttp3.B_2
import okhttp3.k_2
import okhttp3.m_2
import okhttp3.p_2
import okhttp3.w_2
import okhttp3.x
import java.util.Date

/**
 * Uploads one day's stored telemetry and deletes those records only once they no longer need
 * sending.
 */
class TelemetryUploadWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {
    @JvmField
    val client = run {
        val builder = HttpClientProvider.getClient().a()
        builder.j = k_2.d1
        w_2(builder)
    }

    override suspend fun doWork(): r_2 {
        // runAttemptCount starts at 0, so the fourth run stops here without trying to upload.
        if (runAttemptCount > 2) {
            logger.info("Telemetry upload retried too many times.")
            return androidx.work.p_2()
        }

        // With no date in the input data, today's date in SessionTelemetry.dateFormat is used.
        val dateString = inputData.getString("telemetry.upload.date") ?: SessionTelemetry.dateFormat.format(
            Date()
        )
        return try {
            // Read under SessionTelemetry.lock; a null secureStore becomes an exception and ends
            // in the catch below.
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
            // An empty report means nothing to send, yet old records are still deleted.
            if (jsonPayload.isEmpty()) {
                telemetryRecords.deleteOldRecords()
                s_2.a()
            } else {
                val request = buildRequest(jsonPayload)
                f_2.b(createConnection(client, request)).use { response: B_2 ->
                    if (response.b()) {
                        logger.info("Successfully upload telemetry data and remove records.")
                        // Records are deleted only after a successful response, so a failed upload
                        // keeps them for a later run.
                        telemetryRecords.deleteOldRecords()
                        s_2.a()
                    } else {
                        // The message is the response body text, or response.c when there is no
                        // body.
                        throw IllegalStateException(
                            response.g?.e() ?: response.c
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Every exception, including a missing store or an HTTP failure, is logged and yields
            // the same result.
            logger.error("Failed to upload telemetry: ${e.message}")
            androidx.work.q_2()
        }
    }

    companion object {
        @JvmField
        val logger = LoggerFactory.getLogger(TelemetryUploadWorker::class.java)

        // POSTs the JSON report to the client usage endpoint of the backend.
        @JvmStatic
        fun buildRequest(json: String): x {
            val settings = SettingsProvider.get()
            val url = p_2().apply { f(null, settings.backendUrl) }.c().f().apply {
                a("mobileservices/service-key/telemetry/v1/runtime/clientusage")
            }.c()
            val body = m_2.f(json, m_2.o("application/json"))
            // The request carries a TelemetryTag and a RequestTag, each keyed by its class.
            val builder = d_2(23)
            builder.q0(TelemetryTag(0), TelemetryTag::class.java)
            builder.q0(RequestTag(0, 0.toByte()), RequestTag::class.java)
            builder.a = url
            builder.d0("POST", body)
            return builder.x()
        }
    }
}

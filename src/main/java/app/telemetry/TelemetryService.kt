package app.telemetry

import androidx.room.r_2
import androidx.work.BackoffPolicy
import androidx.work.NetworkType
import androidx.work.u_2
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.x3_2
import com.sap.cloud.mobile.foundation.mobileservices.o_2
import com.sap.cloud.mobile.foundation.mobileservices.q_2
import com.sap.cloud.mobile.foundation.telemetry.TelemetryUploadWorker
import kotlin.collections.x
import model.WorkSpecData
import requests.OneTimeRequestBuilder
import java.util.Date
import java.util.LinkedHashSet
import java.util.Timer
import java.util.concurrent.TimeUnit

/**
 * Mobile service for automatic telemetry.
 */
class TelemetryService : q_2(), com.sap.cloud.mobile.foundation.networking.g_2 {

    var sessionTimer: Timer? = null
    var sessionId: String? = null

    override fun c(state: o_2) {
        when (state) {
            is com.sap.cloud.mobile.foundation.mobileservices.d_2 -> { sessionId = state.a.i }
            is com.sap.cloud.mobile.foundation.mobileservices.k_2 -> {
                val application = a()
                // The null check sits inside the lock so concurrent callers open the store only
                // once.
                synchronized(SessionTelemetry.lock) {
                    if (SessionTelemetry.secureStore == null) {
                        // Open the secure store for the sessions
                        val key = com.sap.cloud.mobile.foundation.common.h_2.c(SAP_AUTOMATIC_TELEMETRY_STORE_PASSWORD_ALIAS)
                        SessionTelemetry.logger.info("Initialize secure store SAP_AUTOMATIC_TELEMETRY_STORE")
                        SessionTelemetry.secureStore = com.sap.cloud.mobile.foundation.securestore.c_2(
                            application,
                            "SAP_AUTOMATIC_TELEMETRY_STORE",
                            1,
                            com.sap.cloud.mobile.foundation.common.c_2()
                        )
                        SessionTelemetry.secureStore?.q(key)
                    }
                }
                // Close the previous active session
                SessionTelemetry.recordSession(Pair("enforced", true), "SessionEnd")
                // Flush the saved sessions
                SessionTelemetry.flushSessions()
                // Start a new active session
                SessionTelemetry.recordSession(null, "SessionStart")
            }
            is com.sap.cloud.mobile.foundation.mobileservices.j -> {
                // When state.a is true, a pending timer is cancelled and a session starts at once.
                // Otherwise a session timer runs for 60 seconds.
                if (state.a) {
                    // Stop the session timer
                    sessionTimer?.cancel()
                    sessionTimer = null
                    // Start a new active session
                    SessionTelemetry.recordSession(null, "SessionStart")
                } else {
                    // Start a 60 second session timer
                    val timer = Timer()
                    timer.schedule(com.sap.cloud.mobile.foundation.authentication.a_2(1), 60000L)
                    sessionTimer = timer
                }
            }
            else -> {}
        }
    }

    override fun e() {
        // Cancel telemetry upload worker
        val workManager = androidx.work.impl.q_2.c(a())
        androidx.work.impl.utils.d_2.g(workManager, "telemetry.upload.tag")
        val application = a()
        // Delete the secure store
        synchronized(SessionTelemetry.lock) {
            val store = SessionTelemetry.secureStore
            // Cancelling the upload and deleting the store does nothing more when no store is
            // open.
            if (store != null) {
                store.f(application)
                SessionTelemetry.secureStore = null
                SessionTelemetry.logger.info("Delete secure store SAP_AUTOMATIC_TELEMETRY_STORE")
                return
            }
        }
    }

    companion object {
        private const val SAP_AUTOMATIC_TELEMETRY_STORE_PASSWORD_ALIAS = "com.sap.foundation.telemetry"
    }

    fun scheduleUpload() {
        // The date is captured when the upload is scheduled, not when it runs.
        val currentDate = SessionTelemetry.dateFormat.format(Date())
        val triggers = LinkedHashSet<Any?>()
        // NOT_ROAMING stays when no settings, no enabled policy or no network policy are given.
        var type = NetworkType.NOT_ROAMING
        val settings = c
        if (settings != null && settings.c) {
            val network = settings.d
            if (network != null) {
                // Choose the network type from the network usage policy
                val triple = Triple(network.a, network.c, network.b)
                // Reading (a, c, b): a with no c gives UNMETERED, c with b but no a gives METERED,
                // a with c or c alone keeps NOT_ROAMING, and neither a nor c gives NOT_REQUIRED.
                when (triple) {
                    Triple(true, true, true), Triple(true, true, false) -> {}
                    Triple(true, false, true), Triple(true, false, false) -> type = NetworkType.UNMETERED
                    Triple(false, true, true) -> type = NetworkType.METERED
                    Triple(false, true, false) -> {}
                    else -> type = NetworkType.NOT_REQUIRED
                }
            }
        }
        val constraints = androidx.work.e_2(
            androidx.work.impl.utils.k_2(null),
            type,
            false,
            false,
            false,
            false,
            -1L,
            -1L,
            x.A0(triggers)
        )

        val builder = OneTimeRequestBuilder(TelemetryUploadWorker::class.java)
        (builder.tags as MutableSet<String>).add("telemetry.upload.tag")
        (builder.workSpec as WorkSpecData).constraints = constraints

        val pairs = arrayOf(Pair("telemetry.upload.date", currentDate))
        val dataBuilder = r_2(1)
        val pair = pairs[0]
        val key = pair.first
        dataBuilder.c(pair.second, key)
        val inputData = dataBuilder.b()
        (builder.workSpec as WorkSpecData).input = inputData

        val unit = TimeUnit.MILLISECONDS
        val policy = BackoffPolicy.EXPONENTIAL
        builder.backoffCriteriaSet = true
        val workSpec = builder.workSpec as WorkSpecData
        workSpec.backoffPolicy = policy
        // 30000 ms lies inside the allowed 10 s to 5 h range, so the clamp keeps 30000. The checks
        // only log, and the clamp enforces the bounds.
        val delayMillis = unit.toMillis(30000L)
        val tag = WorkSpecData.TAG
        if (delayMillis > 18000000L) {
            u_2.d().g(tag, "Backoff delay duration exceeds maximum value")
        }
        if (delayMillis < 10000L) {
            u_2.d().g(tag, "Backoff delay duration less than minimum value")
        }
        workSpec.backoffDelay = x3_2.f(delayMillis, 10000L, 18000000L)
        val uploadWork = builder.build()

        // Cancel pending uploads before enqueueing the new one
        val workManager = androidx.work.impl.q_2.c(a())
        // Cancelling by tag first leaves at most one pending upload carrying this tag.
        androidx.work.impl.utils.d_2.g(workManager, "telemetry.upload.tag")
        workManager.a(uploadWork)
    }
}

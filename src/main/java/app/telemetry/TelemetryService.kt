package app.telemetry

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.sap.cloud.mobile.foundation.authentication.SessionTimerTask
import com.sap.cloud.mobile.foundation.common.EncryptionUtil
import com.sap.cloud.mobile.foundation.mobileservices.ClientPolicyRetrieved
import com.sap.cloud.mobile.foundation.mobileservices.HttpClientReadyState
import com.sap.cloud.mobile.foundation.mobileservices.MobileService
import com.sap.cloud.mobile.foundation.mobileservices.OnFrontChangeState
import com.sap.cloud.mobile.foundation.mobileservices.ServiceState
import com.sap.cloud.mobile.foundation.networking.NetworkCallback
import com.sap.cloud.mobile.foundation.securestore.SchemaCallback
import com.sap.cloud.mobile.foundation.securestore.SecureDatabase
import com.sap.cloud.mobile.foundation.telemetry.TelemetryUploadWorker
import java.util.Date
import java.util.Timer
import java.util.concurrent.TimeUnit

/**
 * Mobile service for automatic telemetry.
 */
class TelemetryService : MobileService(), NetworkCallback {

    var sessionTimer: Timer? = null
    var sessionId: String? = null

    override fun onStateChanged(state: ServiceState) {
        when (state) {
            is ClientPolicyRetrieved -> { sessionId = state.policy.telemetryUploadKey }
            is HttpClientReadyState -> {
                // The null check sits inside the lock so concurrent callers open the store only
                // once.
                synchronized(SessionTelemetry.lock) {
                    if (SessionTelemetry.secureStore == null) {
                        // Open the secure store for the sessions
                        val key = EncryptionUtil.getAutoKey(SAP_AUTOMATIC_TELEMETRY_STORE_PASSWORD_ALIAS)
                        SessionTelemetry.logger.info("Initialize secure store SAP_AUTOMATIC_TELEMETRY_STORE")
                        SessionTelemetry.secureStore = SecureDatabase(
                            application,
                            "SAP_AUTOMATIC_TELEMETRY_STORE",
                            1,
                            TelemetrySchema
                        )
                        SessionTelemetry.secureStore?.open(key)
                    }
                }
                // Close the previous active session
                SessionTelemetry.recordSession(Pair("enforced", "true"), "SessionEnd")
                // Flush the saved sessions
                SessionTelemetry.flushSessions()
                // Start a new active session
                SessionTelemetry.recordSession(null, "SessionStart")
            }
            is OnFrontChangeState -> {
                // When state.onFront is true, a pending timer is cancelled and a session starts at once.
                // Otherwise a session timer runs for 60 seconds.
                if (state.onFront) {
                    // Stop the session timer
                    sessionTimer?.cancel()
                    sessionTimer = null
                    // Start a new active session
                    SessionTelemetry.recordSession(null, "SessionStart")
                } else {
                    // Start a 60 second session timer
                    sessionTimer?.cancel()
                    val timer = Timer()
                    timer.schedule(SessionTimerTask(1), 60000L)
                    sessionTimer = timer
                }
            }
            else -> {}
        }
    }

    override fun shutdown() {
        sessionTimer?.cancel()
        sessionTimer = null
        // Cancel telemetry upload worker
        WorkManager.getInstance(application).cancelAllWorkByTag("telemetry.upload.tag")
        // Delete the secure store
        synchronized(SessionTelemetry.lock) {
            val store = SessionTelemetry.secureStore
            // Cancelling the upload and deleting the store does nothing more when no store is
            // open.
            if (store != null) {
                store.deleteDatabase(application)
                SessionTelemetry.secureStore = null
                SessionTelemetry.logger.info("Delete secure store SAP_AUTOMATIC_TELEMETRY_STORE")
                return
            }
        }
    }

    companion object {
        private const val SAP_AUTOMATIC_TELEMETRY_STORE_PASSWORD_ALIAS = "com.sap.foundation.telemetry"
    }

    /** The schema of the telemetry store: one table of recorded events. */
    private object TelemetrySchema : SchemaCallback {
        override fun onCreate(database: SecureDatabase) {
            database.execSql(
                "CREATE TABLE IF NOT EXISTS mobile_foundation_telemetry (event_type TEXT NOT NULL, event_date TEXT NOT NULL, event_data BLOB)"
            )
        }

        override fun onUpgrade(database: SecureDatabase, oldVersion: Int) {}
    }

    fun scheduleUpload() {
        // The date is captured when the upload is scheduled, not when it runs.
        val currentDate = SessionTelemetry.dateFormat.format(Date())
        // NOT_ROAMING stays when no settings, no enabled policy or no network policy are given.
        var type = NetworkType.NOT_ROAMING
        val settings = policyHandler
        if (settings != null && settings.enabled) {
            val network = settings.wifiRule
            if (network != null) {
                // Choose the network type from the network usage policy
                val triple = Triple(network.allowWifi, network.allowCellular, network.allowRoaming)
                // Reading (wifi, cellular, roaming): wifi with no cellular gives UNMETERED,
                // cellular with roaming gives METERED without wifi and CONNECTED with it, cellular
                // without roaming keeps NOT_ROAMING, and neither wifi nor cellular gives NOT_REQUIRED.
                when (triple) {
                    Triple(true, true, true) -> type = NetworkType.CONNECTED
                    Triple(true, true, false) -> {}
                    Triple(true, false, true), Triple(true, false, false) -> type = NetworkType.UNMETERED
                    Triple(false, true, true) -> type = NetworkType.METERED
                    Triple(false, true, false) -> {}
                    else -> type = NetworkType.NOT_REQUIRED
                }
            }
        }
        val constraints = Constraints.Builder().setRequiredNetworkType(type).build()

        // The backoff delay of 30000 ms lies inside WorkManager's allowed 10 s to 5 h range.
        val uploadWork = OneTimeWorkRequestBuilder<TelemetryUploadWorker>()
            .addTag("telemetry.upload.tag")
            .setConstraints(constraints)
            .setInputData(workDataOf("telemetry.upload.date" to currentDate))
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30000L, TimeUnit.MILLISECONDS)
            .build()

        // Cancel pending uploads before enqueueing the new one
        val workManager = WorkManager.getInstance(application)
        // Cancelling by tag first leaves at most one pending upload carrying this tag.
        workManager.cancelAllWorkByTag("telemetry.upload.tag")
        workManager.enqueue(uploadWork)
    }
}

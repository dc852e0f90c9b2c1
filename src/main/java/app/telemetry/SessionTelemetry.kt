/*
 * Stores session events as rows in a secure database table and asks the telemetry service to
 * upload them later. recordSession builds a JSON payload from the key, a timestamp and an optional
 * extra property, and inserts it with event type SESSION; with no store set it does nothing. The
 * shared SimpleDateFormat is not thread-safe, so every format and parse goes through the lock,
 * including the parsing done when reports are built.
 */
package app.telemetry

import android.content.ContentValues
import com.sap.cloud.mobile.foundation.mobileservices.SDKInitializer
import com.sap.cloud.mobile.foundation.securestore.SecureDatabase
import org.json.JSONObject
import logging.LogFactory
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

abstract class SessionTelemetry {
    companion object {
        @JvmField
        val logger = LogFactory.getLogger(SessionTelemetry::class.java)
        val lock = Any()
        var secureStore: SecureDatabase? = null
        /**
         * Stored "time" values are parsed back with this same pattern, so changing it breaks
         * parsing of rows already stored.
         */
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.ENGLISH)

        private fun getTelemetryService(): TelemetryService? {
            return SDKInitializer.getService(TelemetryService::class) as TelemetryService?
        }

        @JvmStatic
        fun recordSession(property: Pair<String, String>?, key: String) {
            // With no store set, the event is dropped without a log entry.
            val store = secureStore ?: return

            // One timestamp feeds both the event_date column and the JSON "time", so the two
            // always match.
            val date = synchronized(lock) { dateFormat.format(Date()) }
            val data = mutableMapOf(Pair("key", key), Pair("time", date))
            if (property != null) {
                // A property named "key" or "time" overwrites that entry, e.g. Pair("time", "x")
                // changes the JSON time but not event_date.
                data[property.first] = property.second
            }
            val values = ContentValues() as ContentValues?
            values?.put("event_type", "SESSION")
            values?.put("event_date", date)
            values?.put("event_data", JSONObject(data as Map<*, *>).toString())
            try {
                store.insertRow("mobile_foundation_telemetry", values!!)
                logger.info("Record event: SESSION")
            } catch (e: Exception) {
                // Insert failures are logged and swallowed, so callers never see them.
                logger.info("Failed to record event: ${e.message}")
            }
        }

        /**
         * Asks the telemetry service to upload the recorded data, if a store is set.
         */
        @JvmStatic
        fun flushSessions() {
            synchronized(lock) {
                if (secureStore != null) {
                    getTelemetryService()?.scheduleUpload()
                }
            }
        }
    }
}

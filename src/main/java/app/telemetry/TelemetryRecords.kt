/*
 * Turns stored telemetry rows up to a cutoff into a report of completed sessions, then deletes the
 * rows it has handled. buildReport scans rows in event_date order, pairs each SessionStart with
 * the next SessionEnd and gathers CUSTOM events in between. Each completed session gets a random
 * uppercase UUID. openSessionDate passes state from buildReport to deleteOldRecords, so
 * buildReport must run first for an unfinished session's rows to survive deletion.
 */
package app.telemetry

import android.content.Context
import android.os.Build
import com.sap.cloud.mobile.foundation.common.SettingsProvider
import com.sap.cloud.mobile.foundation.securestore.SecureDatabase
import logging.LogFactory
import java.util.Locale
import java.util.UUID
import org.json.JSONObject

class TelemetryRecords(
    private val db: SecureDatabase,
    private val cutoffDate: String,
    private val context: Context,
) {
    /**
     * event_date of the start row of a session still open when the scan ends; null when there is
     * none.
     */
    private var openSessionDate: String? = null

    fun buildReport(): String {
        openSessionDate = null
        val settings = SettingsProvider.get()
        val events = mutableListOf<Event>()
        val sessions = mutableListOf<Session>()

        var sessionStart: Long? = null
        var cursor = db.queryWithArgs("SELECT * FROM mobile_foundation_telemetry WHERE event_date <= ? ORDER BY event_date ASC", cutoffDate)
        while (cursor.f()) {
            val eventData = cursor.e("event_data") ?: "{}"
            val jso = JSONObject(eventData)
            val jsoName = jso.optString("key")
            val jsoTime = jso.optString("time")
            val type = cursor.e("event_type")

            if (type == "SESSION") {
                // Parsing uses the shared lock because the formatter is shared with recordSession.
                val date = synchronized(SessionTelemetry.lock) { SessionTelemetry.dateFormat.parse(jsoTime) }?.time
                if (jsoName == "SessionStart") {
                    if (sessionStart == null && date != null) openSessionDate = cursor.e("event_date")
                    // A repeated SessionStart keeps the earliest start, e.g. starts at 10:00 and
                    // 10:05 followed by an end at 10:10 give a 600-second session.
                    sessionStart = sessionStart ?: date
                } else if (jsoName == "SessionEnd") {
                    // Every SessionEnd closes the current session; only unforced ends with a known start are reported.
                    if (!jso.optBoolean("enforced") && date != null && sessionStart != null) {
                        // Duration in seconds: a start at 10:00:00.000 and an end at 10:00:05.500
                        // give 5500 ms, reported as "5.5".
                        events.add(Event(jsoName, jsoTime, "${(date - sessionStart) / 1000.0}"))
                        val sessionId = UUID.randomUUID().toString().uppercase(Locale.getDefault())
                        sessions.add(Session(SessionInfo(sessionId), events.toList()))
                    }
                    // Events are cleared even when the end was enforced, so that session's CUSTOM
                    // events are dropped.
                    events.clear()
                    sessionStart = null
                    openSessionDate = null
                }
            } else if (type == "CUSTOM" && sessionStart != null) {
                // CUSTOM events outside an open session are ignored.
                events.add(Event(jsoName, jsoTime, jso.optString("duration")))
            }
        }

        val report = TelemetryReport(
            UUID.randomUUID().toString().uppercase(Locale.getDefault()),
            AppInfo(settings.backendId, settings.applicationVersion ?: "", context.packageName ?: ""),
            DeviceInfo("Android", Build.VERSION.RELEASE, "${Build.MANUFACTURER} ${Build.MODEL}", Build.MANUFACTURER),
            sessions
        )

        // An empty string means there are no completed sessions to send.
        return if (sessions.size > 0) report.toString() else ""
    }

    fun deleteOldRecords() {
        // Uses the same inclusive cutoff as buildReport, except that rows of a session still open
        // at the cutoff are kept for the next report.
        val open = openSessionDate
        if (open != null) {
            // The strict comparison keeps the open session's start row and every later row.
            db.execSqlWithArgs("DELETE FROM mobile_foundation_telemetry WHERE event_date < ?", open)
        } else {
            db.execSqlWithArgs("DELETE FROM mobile_foundation_telemetry WHERE event_date <= ?", cutoffDate)
        }
        logger.info("Remove records in table mobile_foundation_telemetry before date $cutoffDate.")
    }

    companion object {
        private val logger = LogFactory.getLogger(TelemetryRecords::class.java)
    }
}

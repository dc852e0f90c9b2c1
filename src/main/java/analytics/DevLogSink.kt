package analytics

import com.dynatrace.android.agent.Dynatrace
import logging.Logger3

/**
 * Logs analytics events, reporting each one as a Dynatrace action.
 */
class DevLogSink : Logger2 {
    override fun log(logEvent: AnalyticsEvent) {
        logEvent?.let {
            // Developer log events show their message; every other event shows only its name.
            val message =
                if (logEvent is DevLogEvent) "SARM_DevLog: ${logEvent.message}"
                else "SARM_${logEvent.name}"
            Logger3.d(message)
            // The action is left right after it is entered, so each event is reported as a single
            // instant action.
            Dynatrace.enterAction(message).leaveAction()
        }
    }
}

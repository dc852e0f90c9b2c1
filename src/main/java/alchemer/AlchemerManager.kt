package alchemer

import app.action.Logger2
import app.engagement.EngagementResultCallback
import apptentive.com.android.feedback.Apptentive
import com.sap.ariba.ibx.alchemer.AlchemerEvent
import logging.Logger3

/**
 * Engages the app's feedback-survey events; EngagementResultCallback logs the result through
 * [logger].
 * @param alchemerOptOut the user's company opted out of surveys
 * @param isDemoMode the app runs on demo data
 */
class AlchemerManager(val alchemerOptOut: Boolean, val isDemoMode: Boolean, val logger: Logger2) {
    fun engage(event: AlchemerEvent) {
        Logger3.logger.log("Engaging event: ${event.eventName} isDemoMode: $isDemoMode isAlchemerOptOut: $alchemerOptOut")
        // Demo mode or opt-out skips the survey SDK.
        if (!isDemoMode && !alchemerOptOut) {
            Apptentive.engage(event.eventName, callback = EngagementResultCallback(this, event, 1))
        }
    }
}

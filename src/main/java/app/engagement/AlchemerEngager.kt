package app.engagement

import apptentive.com.android.feedback.Apptentive

import com.sap.ariba.ibx.sarm.feedback.AlchemerEvent

import analytics.Logger2

import logging.Logger3

/**
 * An Alchemer engager.
 * @param alchemerOptOut is Alchemer opt out
 * @param isDemoMode is demo mode
 * @param logger the developer log sink
 */
class AlchemerEngager(val alchemerOptOut: Boolean, val isDemoMode: Boolean, val logger: Logger2) {
  /**
   * Engages an event.
   * @param event the event
   */
  fun engage(event: AlchemerEvent) {
    Logger3.logger.log("Engaging event: ${event.eventName} isDemoMode: $isDemoMode isAlchemerOptOut: $alchemerOptOut")
    // Demo mode or opt-out skips Apptentive entirely. The log line above still records the
    // attempt.
    if (!isDemoMode && !alchemerOptOut) {
      // Kind 0 makes the callback cast this engager and the sarm event.
      Apptentive.engage(event.eventName, callback = EngagementResultCallback(this, event, 0))
    }
  }
}

/*
 * Turns an engagement result into a message and logs it to a sink chosen by kind. Kind 0, which
 * AlchemerEngager.engage passes, expects an AlchemerEngager owner and a feedback-package
 * AlchemerEvent, and sends a DevLogEvent through the engager's logger cast to DevLogSink. Any
 * other kind expects an AlchemerManager and the alchemer-package AlchemerEvent, and sends a DevLog
 * through a DynatraceLogger.
 */
package app.engagement

import app.action.DevLog
import app.action.DynatraceLogger

import apptentive.com.android.feedback.EngagementCallback
import apptentive.com.android.feedback.EngagementResult

import com.sap.ariba.ibx.sarm.feedback.AlchemerEvent

import analytics.DevLogEvent
import analytics.DevLogSink

import alchemer.AlchemerManager

import logging.Logger3

/**
 * Logs an Alchemer engagement result.
 */
class EngagementResultCallback(val owner: Any, val event: Enum<*>, val kind: Int) : EngagementCallback {
  override fun onComplete(result: EngagementResult) {
    when (kind) {
      0 -> {
        // An owner or event that does not match the kind throws ClassCastException here.
        val engager = owner as AlchemerEngager
        val alchemerEvent = event as AlchemerEvent
        Logger3.logger.log("Engagement result: $result")
        // Only InteractionShown reports the event name; the other three results report their own
        // message, error message or description.
        val message = when (result) {
          is EngagementResult.Error -> "EngagementResult.Error: ${result.message}"
          is EngagementResult.Exception -> "EngagementResult.Exception: ${result.error.message}"
          is EngagementResult.InteractionNotShown -> "EngagementResult.InteractionNotShown: ${result.description}"
          is EngagementResult.InteractionShown -> "EngagementResult.InteractionShown: ${alchemerEvent.eventName}"
        }
        (engager.logger as DevLogSink).log(DevLogEvent(message))
      }
      else -> {
        val manager = owner as AlchemerManager
        val alchemerEvent = event as com.sap.ariba.ibx.alchemer.AlchemerEvent
        Logger3.logger.log("Engagement result: $result")
        val message = when (result) {
          is EngagementResult.Error -> "EngagementResult.Error: ${result.message}"
          is EngagementResult.Exception -> "EngagementResult.Exception: ${result.error.message}"
          is EngagementResult.InteractionNotShown -> "EngagementResult.InteractionNotShown: ${result.description}"
          is EngagementResult.InteractionShown -> "EngagementResult.InteractionShown: ${alchemerEvent.eventName}"
        }
        (manager.logger as DynatraceLogger).log(DevLog(message))
      }
    }
  }
}

// Stand-in for the Apptentive (Alchemer) feedback and survey SDK, which no registry here serves:
// it keeps the registered activity and answers each engagement with "not shown", as the SDK does
// when no interaction is configured for an event.
package apptentive.com.android.feedback

object Apptentive {
    var activityInfo: ApptentiveActivityInfo? = null
        private set

    fun registerApptentiveActivityInfoCallback(info: ApptentiveActivityInfo) {
        activityInfo = info
    }

    fun unregisterApptentiveActivityInfoCallback() {
        activityInfo = null
    }

    fun engage(eventName: String, customData: Map<String, Any?>? = null, callback: EngagementCallback? = null) {
        callback?.onComplete(EngagementResult.InteractionNotShown("No interaction for event $eventName"))
    }
}

package analytics

/**
 * Receives the app's analytics events.
 */
interface Logger2 {
    fun log(logEvent: AnalyticsEvent)
}

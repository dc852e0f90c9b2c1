package analytics

/**
 * Analytics event carrying a developer log message.
 */
data class DevLogEvent(val message: String) : AnalyticsEvent(message) {
    /**
     * Shows only the message, in place of the generated data class text.
     */
    override fun toString(): String = "DevLog(message=$message)"
}

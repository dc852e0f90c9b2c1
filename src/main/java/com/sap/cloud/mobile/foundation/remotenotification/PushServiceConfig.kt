/*
 * Pairs a channel configuration with a notification configuration. Equality and hashing combine
 * both, and the channel is compared by NotificationChannelConfig's own equals, which looks only at
 * the vibration pattern.
 */
package com.sap.cloud.mobile.foundation.remotenotification

/**
 * The config presents the configuration needed for the push service.
 */
class PushServiceConfig(
    val notificationChannel: NotificationChannelConfig,
    private val notificationConfig: NotificationConfig
)
{
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PushServiceConfig) return false

        if (notificationChannel != other.notificationChannel) return false
        if (notificationConfig != other.notificationConfig) return false

        return true
    }

    override fun hashCode(): Int {
        var result = notificationChannel.hashCode()
        // Uses the usual 31-multiplier mix: with hashes 2 and 5 the result is 31 * 2 + 5 = 67.
        result = 31 * result + notificationConfig.hashCode()
        return result
    }

    override fun toString(): String {
        return "PushServiceConfig(notificationChannel=$notificationChannel, " +
                "notificationConfig=$notificationConfig)"
    }
}

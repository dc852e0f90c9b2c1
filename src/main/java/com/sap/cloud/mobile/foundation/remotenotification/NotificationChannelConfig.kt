/*
 * Holds a push notification channel's name and vibration pattern next to fixed values for the
 * channel ID, description, high importance, red lights, vibration on and badge off. Only the
 * vibration pattern takes part in equality and hashing, and it is compared by content.
 */
package com.sap.cloud.mobile.foundation.remotenotification

import android.app.NotificationManager
import android.graphics.Color

/**
 * The notification channel configuration available in Android.
 */
class NotificationChannelConfig
{
    private val channelID = "sap_btp_android_sdk_foundation_push_channel"

    private val description = "notification channel for push messages"

    val channelName: String?
    private val importance = NotificationManager.IMPORTANCE_HIGH
    private val enableLights = true
    private val lightColor = Color.RED
    private val enableVibration = true
    val vibrationPattern: LongArray

    private val enableBadge = false

    /**
     * Configure how you want the notification to appear
     */
    constructor(channelName: String?, vibrationPattern: LongArray) {
        this.channelName = channelName
        this.vibrationPattern = vibrationPattern
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as NotificationChannelConfig
        // Arrays compare by identity, so contentEquals is needed here; channelName is not
        // compared, so configs named "A" and "B" with the pattern [100, 200] are equal.
        if (!vibrationPattern.contentEquals(other.vibrationPattern)) return false
        return true
    }

    override fun hashCode(): Int {
        // Hashes the pattern's contents so the result stays consistent with equals.
        return vibrationPattern.contentHashCode()
    }

    override fun toString(): String {
        return "NotificationChannelConfig(channelID=$channelID, " +
                "channelName=$channelName, description=$description, importance=$importance, " +
                "enableLights=$enableLights, lightColor=$lightColor, " +
                "enableVibration=$enableVibration, vibrationPattern=${vibrationPattern.contentToString()}, " +
                "enableBadge=$enableBadge)"
    }
}

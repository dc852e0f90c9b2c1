package com.google.android.gms.internal.mlkit_vision_common

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** The app's date helpers: dates are kept as epoch milliseconds in text. */
object DateTexts {
    /** The kept text of the moment [timestamp] (epoch milliseconds). */
    @JvmStatic
    fun fromEpochMillis(timestamp: Long): String = timestamp.toString()

    /**
     * A kept date as the cards show it (14 Dec 2026), in the device's time zone; text that is not
     * a timestamp is shown as it is.
     */
    @JvmStatic
    fun toDisplayDate(date: String): String = date.toLongOrNull()?.let {
        Instant.ofEpochMilli(it).atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("dd LLL yyyy"))
    } ?: date
}

package com.google.android.gms.internal.mlkit_vision_barcode

import java.time.LocalDate

/**
 * Dates relative to today, for the demo data.
 */
object DemoDates {
    /** The ISO date (yyyy-MM-dd) that lies [days] days from today; negative days lie in the past. */
    fun daysFromToday(days: Long): String = LocalDate.now().plusDays(days).toString()
}

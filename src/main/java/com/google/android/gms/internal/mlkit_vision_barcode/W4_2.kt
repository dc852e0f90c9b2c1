package com.google.android.gms.internal.mlkit_vision_barcode

import java.time.LocalDate

/**
 * Dates relative to today, for the demo data.
 */
object W4_2 {
    /** The ISO date (yyyy-MM-dd) that lies [days] days from today; negative days lie in the past. */
    fun c(days: Long): String = LocalDate.now().plusDays(days).toString()
}

package com.google.mlkit.common.sdkinternal

import odata.query.LocalDate

/** The OData client's calendar date factory (not an ML Kit class). */
object LocalDates {
    @JvmStatic fun of(year: Int, month: Number, day: Number): LocalDate = LocalDate().also {
        it.year = year
        it.month = month.toByte()
        it.day = day.toByte()
    }
}

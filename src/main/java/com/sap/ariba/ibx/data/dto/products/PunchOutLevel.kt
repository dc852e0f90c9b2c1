/*
 * Levels of punch-out for an item, plus a case-insensitive mapping from level strings in which
 * unrecognised text becomes INVALID.
 */
package com.sap.ariba.ibx.data.dto.products

import java.util.Locale

enum class PunchOutLevel {
    L1,
    L2,
    NOT_PUNCHOUT,
    INVALID
}

/**
 * For example, "Aisle" lowercases to "aisle" and gives L2, while an empty string gives
 * NOT_PUNCHOUT.
 */
fun String.toPunchOutLevel(): PunchOutLevel =
    when (this.lowercase(Locale.ROOT)) {
        "product", "aisle" -> PunchOutLevel.L2
        "store" -> PunchOutLevel.L1
        "shelf" -> PunchOutLevel.L2
        "" -> PunchOutLevel.NOT_PUNCHOUT
        else ->
            PunchOutLevel.INVALID
    }

package com.sap.cloud.mobile.fiori.compose.rating.ui

/**
 * A rating of 0 to 5 stars in half steps. [value] holds the full stars in bits 8-15 and the half
 * stars in bits 0-7, as RatingInlineContent reads them: 0x0301 is three and a half stars.
 */
enum class Rating(val value: Int) {
    ZERO(0x0000),
    HALF(0x0001),
    ONE(0x0100),
    ONE_HALF(0x0101),
    TWO(0x0200),
    TWO_HALF(0x0201),
    THREE(0x0300),
    THREE_HALF(0x0301),
    FOUR(0x0400),
    FOUR_HALF(0x0401),
    FIVE(0x0500)
}

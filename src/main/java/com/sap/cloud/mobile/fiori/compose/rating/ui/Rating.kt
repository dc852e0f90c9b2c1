package com.sap.cloud.mobile.fiori.compose.rating.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.sap.cloud.mobile.fiori.compose.R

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

/** What the rating says to accessibility services, as "3.5 of 5 stars". */
@Composable
fun Rating.contentDescription(): String {
    val stars = (value shr 8) + (value and 0xFF) * 0.5
    return stringResource(R.string.fiori_rating_description, if (stars % 1.0 == 0.0) stars.toInt().toString() else stars.toString())
}

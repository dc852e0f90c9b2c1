/*
 * Draws the rating's stars in a Row: full stars, then half stars, then empty stars up to five. The
 * counts come from the bytes of rating.value. Each star is an icon of starSize, tinted with its
 * own tint or the shared color state. Spacers of 2dp separate the stars, and a 4dp gap closes the
 * Row when a label follows.
 */
package com.sap.cloud.mobile.fiori.compose.rating.ui

import androidx.compose.material.Icon
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * This class gets Inline Content used to define Composable that can be inserted inside Text. It is used to insert a Row
 * of rating stars in rating.content.
 * @see Rating
 *
 */
internal class RatingInlineContent(
    private val rating: Rating,
    private val icons: RatingIcons,
    private val colorState: androidx.compose.runtime.State<Color>,
    private val starSize: Dp,
    private val label: String?
) : @androidx.compose.runtime.Composable (String) -> Unit {

    @Composable
    override operator fun invoke(it: String) {
        // The high byte of value is the full count and the low byte is the half count. For
        // example, value 0x0301 gives 3 full stars, 1 half star and 5 - 3 - 1 = 1 empty star.
        val fullStarCount = 0xFF00 and rating.value shr 8
        val halfStarCount = 0xFF and rating.value
        var emptyStarCount = 5 - fullStarCount - halfStarCount
        // When full plus half exceeds five, the empty count is clamped to zero.
        emptyStarCount = if (emptyStarCount < 0) 0 else emptyStarCount
        Row(
            modifier = Modifier.fillMaxWidth(1.0f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An icon's own tint takes precedence, and colorState.value is the fallback for icons
            // without one.
            val fullStarTint = icons.fullIcon.tint ?: colorState.value
            val halfStarTint = icons.halfIcon.tint ?: colorState.value
            val emptyStarTint = icons.emptyIcon.tint ?: colorState.value

            // Test tags number each kind of star from 0, such as full_star0. contentDescription is
            // null because FioriRating sets the description on its outer Row.
            repeat(fullStarCount) { index ->
                Icon(
                    painter = icons.fullIcon.painter(),
                    modifier = Modifier
                        .size(starSize)
                        .testTag(tag = "full_star$index"),
                    tint = fullStarTint,
                    contentDescription = null
                )
                Spacer(modifier = Modifier.width(2.dp))
            }
            repeat(halfStarCount) { index ->
                Icon(
                    painter = icons.halfIcon.painter(),
                    modifier = Modifier
                        .size(starSize)
                        .testTag(tag = "half_star$index"),
                    tint = halfStarTint,
                    contentDescription = null
                )
                Spacer(modifier = Modifier.width(2.dp))
            }
            repeat(emptyStarCount) { index ->
                Icon(
                    painter = icons.emptyIcon.painter(),
                    modifier = Modifier
                        .size(starSize)
                        .testTag(tag = "empty_star$index"),
                    tint = emptyStarTint,
                    contentDescription = null
                )
                // A 2dp spacer follows every full and half star, but only falls between empty
                // stars. So with no empty stars, the Row ends with a 2dp spacer.
                if (index != emptyStarCount - 1) {
                    Spacer(modifier = Modifier.width(2.dp))
                }
            }
            if (label != null) {
                // Matches the extra 4dp that FioriRating adds to the placeholder width when there
                // is a label.
                Spacer(modifier = Modifier.width(4.dp))
            }
        }
    }
}

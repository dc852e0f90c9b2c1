/*
 * Checks that a rating of three and a half stars with a label is announced as one combined content
 * description in the merged semantics tree.
 */
package com.sap.cloud.mobile.fiori.compose.rating

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.sap.cloud.mobile.fiori.compose.composeInActivity
import com.sap.cloud.mobile.fiori.compose.rating.ui.FioriRating
import com.sap.cloud.mobile.fiori.compose.rating.ui.Rating
import com.sap.cloud.mobile.fiori.compose.semanticsNodes
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FioriRatingTest {
    @Test
    fun saysTheRatingWithItsLabelAsOneDescription() {
        val activity = composeInActivity {
            FioriHorizonTheme(darkTheme = false) {
                FioriRating(rating = Rating.THREE_HALF, label = "12 reviews")
            }
        }
        // Merged nodes are used so that the rating and its label show up as one description. Nodes
        // without a description add nothing.
        val description = activity.semanticsNodes(merged = true)
            .flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        // Rating.THREE_HALF is read as "3.5 of 5 stars" and the label follows in parentheses, all
        // in one list entry.
        assertTrue(description.toString(), "3.5 of 5 stars (12 reviews)" in description)
    }
}

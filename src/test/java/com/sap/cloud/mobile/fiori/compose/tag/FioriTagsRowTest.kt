/*
 * Renders a row of three tags inside the light Horizon theme and returns the tag texts found in
 * the activity. Both tests go through the shown helper and differ only in the semantics flag
 * handed to TagDimens, so any change in output comes from that flag alone.
 */
package com.sap.cloud.mobile.fiori.compose.tag

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.composeInActivity
import com.sap.cloud.mobile.fiori.compose.tag.model.TagColor
import com.sap.cloud.mobile.fiori.compose.tag.ui.FioriTagsRow
import com.sap.cloud.mobile.fiori.compose.tag.ui.TagDimens
import com.sap.cloud.mobile.fiori.compose.texts
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tags.CardTag

@RunWith(RobolectricTestRunner::class)
class FioriTagsRowTest {
    /**
     * Three tags built three ways: text only, text with a TagColor, and an explicit colour pair.
     * The first test expects their texts in this order.
     */
    private val tags = listOf(
        CardTag("Started"),
        CardTag("PM02", TagColor.TEAL),
        CardTag(Pair(Color.White, Color.Red), "Urgent"),
    )

    /**
     * The four dp values stay fixed, so the semantics flag is the only input that changes between
     * the tests.
     */
    private fun shown(semanticsEnabled: Boolean) = composeInActivity {
        FioriHorizonTheme(darkTheme = false) {
            FioriTagsRow(
                modifier = Modifier,
                tags = tags,
                styles = TagDimens(8.dp, 3.dp, 8.dp, 24.dp, semanticsEnabled),
            )
        }
    }.texts()

    @Test
    fun showsEachTagInOrder() {
        assertEquals(listOf("Started", "PM02", "Urgent"), shown(semanticsEnabled = true))
    }

    @Test
    fun tagTextIsHiddenFromAccessibilityWhenSemanticsAreDisabled() {
        // With the flag off, texts() finds none of the three labels and returns an empty list.
        assertEquals(emptyList<String>(), shown(semanticsEnabled = false))
    }
}

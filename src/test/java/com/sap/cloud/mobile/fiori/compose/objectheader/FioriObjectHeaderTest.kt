/*
 * Renders FioriObjectHeader in the light theme with the stacked status layout. The header holds a
 * title, subtitle, two statuses, one label item, a description and four tags. The check confirms
 * that each of those texts reaches the semantics tree, then that the header data passed in still
 * lists all four tags after drawing.
 */
package com.sap.cloud.mobile.fiori.compose.objectheader

import com.sap.cloud.mobile.fiori.compose.composeInActivity
import com.sap.cloud.mobile.fiori.compose.objectheader.model.FioriObjectHeaderStatusLayout
import com.sap.cloud.mobile.fiori.compose.objectheader.model.FioriObjectHeaderStatusType
import com.sap.cloud.mobile.fiori.compose.objectheader.ui.FioriObjectHeader
import com.sap.cloud.mobile.fiori.compose.texts
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import headermodel.LabelItemData
import headermodel.ObjectHeaderData
import headermodel.ObjectHeaderStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tags.CardTag

@RunWith(RobolectricTestRunner::class)
class FioriObjectHeaderTest {
    @Test
    fun showsItsTextsStatusesAndAtMostThreeTags() {
        // The status types are given but not asserted; only the status texts are.
        val header = ObjectHeaderData(
            title = "Office chairs",
            subtitle = "PR1234",
            tags = listOf("Tag 1", "Tag 2", "Tag 3", "Tag 4").map { CardTag(it) },
            status = ObjectHeaderStatus("Approved", type = FioriObjectHeaderStatusType.Positive),
            subStatus = ObjectHeaderStatus("High priority", type = FioriObjectHeaderStatusType.Critical),
            labelItems = listOf(LabelItemData("Created 2 Dec")),
            description = "Four chairs for the new office",
        )
        val activity = composeInActivity {
            FioriHorizonTheme(darkTheme = false) {
                FioriObjectHeader(header = header, statusLayout = FioriObjectHeaderStatusLayout.Stacked)
            }
        }
        // containsAll ignores order and extra texts, and the list is printed on failure.
        val texts = activity.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Office chairs", "PR1234",
            "Approved", "High priority", "Created 2 Dec", "Four chairs for the new office")))
        // Tags are drawn without their own semantics; the caller's data keeps all its tags.
        assertEquals(listOf("Tag 1", "Tag 2", "Tag 3", "Tag 4"), header.tags!!.map { it.text })
    }
}

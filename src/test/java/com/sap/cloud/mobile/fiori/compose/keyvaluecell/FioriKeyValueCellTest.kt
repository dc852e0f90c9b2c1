/*
 * Composes the key value cell and checks its key and value texts. A plain value is read through
 * the tagged semantics nodes, and a markdown value through the Android view tree.
 */
package com.sap.cloud.mobile.fiori.compose.keyvaluecell

import android.widget.TextView
import app.keyvalue.KeyValueCellContent
import com.sap.cloud.mobile.fiori.compose.composeInActivity
import com.sap.cloud.mobile.fiori.compose.keyvaluecell.ui.FioriKeyValueCell
import com.sap.cloud.mobile.fiori.compose.keyvaluecell.ui.KeyTag
import com.sap.cloud.mobile.fiori.compose.keyvaluecell.ui.ValueTag
import com.sap.cloud.mobile.fiori.compose.mdtext.MarkdownData
import com.sap.cloud.mobile.fiori.compose.nodeWithTag
import com.sap.cloud.mobile.fiori.compose.text
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FioriKeyValueCellTest {
    @Test
    fun showsKeyAndPlainValue() {
        val activity = composeInActivity {
            FioriHorizonTheme(darkTheme = false) {
                FioriKeyValueCell(content = KeyValueCellContent(key = "Supplier", value = "ACME Corp"))
            }
        }
        // KeyTag and ValueTag are the tags the cell puts on its key and value texts.
        assertEquals("Supplier", activity.nodeWithTag(KeyTag).text())
        assertEquals("ACME Corp", activity.nodeWithTag(ValueTag).text())
    }

    @Test
    fun markdownValueIsRenderedWithoutItsMarkup() {
        val activity = composeInActivity {
            FioriHorizonTheme(darkTheme = false) {
                FioriKeyValueCell(
                    content = KeyValueCellContent("Note", "**urgent** order", MarkdownData(enabled = true)),
                )
            }
        }
        // Walks the view tree depth first and returns the first TextView found, or null when there
        // is none. The markdown value is looked up here as a TextView rather than as a Compose
        // text node.
        fun find(view: android.view.View): TextView? = when (view) {
            is TextView -> view
            is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        val shown = find(activity.window.decorView)
        assertNotNull(shown)
        // The "**" markers are gone from the shown text, which leaves "urgent order".
        assertEquals("urgent order", shown!!.text.toString())
    }
}

/*
 * Composes the data table inside a Robolectric activity and checks the one merged content
 * description a screen reader gets for it. It also checks the rule that an item needs a label or
 * an image. Each test builds columns of FioriDataTableItemData and wraps them in
 * FioriDataTableData with an optional counter text. It then takes the first merged description
 * that starts with "Data table".
 */
package com.sap.cloud.mobile.fiori.compose.datatable

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.FioriSemanticColors
import com.sap.cloud.mobile.fiori.compose.composeInActivity
import com.sap.cloud.mobile.fiori.compose.datatable.model.FioriDataTableColumnData
import com.sap.cloud.mobile.fiori.compose.datatable.ui.FioriDataTable
import com.sap.cloud.mobile.fiori.compose.semanticsNodes
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import fiori.datatable.model.FioriDataTableData
import fiori.datatable.model.FioriDataTableItemData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FioriDataTableTest {
    @Test
    fun readsTheShownRowsAndTheCounterAsOneDescription() {
        // Each column has four rows, but the expected description covers only rows 1 to 3 "of 3",
        // followed by the counter text "1 more entry" given to FioriDataTableData.
        val names = FioriDataTableColumnData(
            listOf("Ada", "Grace", "Edsger", "Barbara").map { FioriDataTableItemData(label = it) }, "Name")
        // Only the first cell has an icon, so its row reads "Approved done", the label and then
        // the icon description. In the expected string, cells without an icon read their label
        // followed by a space before the comma.
        val states = FioriDataTableColumnData(
            listOf(
                FioriDataTableItemData("Approved", icon = FioriIcon(R.drawable.ic_profile_header_default, contentDescription = "done"), color = FioriSemanticColors.POSITIVE),
                FioriDataTableItemData("Open"), FioriDataTableItemData("Open"), FioriDataTableItemData("Denied"),
            ),
            "State",
        )
        val activity = composeInActivity {
            FioriHorizonTheme(darkTheme = false) { FioriDataTable(FioriDataTableData(listOf(names, states), "1 more entry")) }
        }
        // Merged nodes hold the table's whole text in one description, and orEmpty makes nodes
        // without one add nothing to flatMap.
        val descriptions = activity.semanticsNodes(merged = true)
            .flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        assertEquals(
            "Data table, columns Name and State." +
                "Ada , Approved done, row 1 of 3.Grace , Open , row 2 of 3.Edsger , Open , row 3 of 3." +
                "1 more entry",
            descriptions.first { it.startsWith("Data table") },
        )
    }

    @Test
    fun aShorterSecondColumnReadsItsMissingRowAsEmpty() {
        // There are two names against one state, so row 2 has no cell in the second column.
        val names = FioriDataTableColumnData(listOf("Ada", "Grace").map { FioriDataTableItemData(label = it) }, "Name")
        val states = FioriDataTableColumnData(listOf(FioriDataTableItemData("Open")), "State")
        val activity = composeInActivity {
            // A null counter adds nothing after the last row's period.
            FioriHorizonTheme(darkTheme = false) { FioriDataTable(FioriDataTableData(listOf(names, states), null)) }
        }
        val descriptions = activity.semanticsNodes(merged = true)
            .flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        // The missing cell reads as an empty slot between the commas, "Grace ,  , row 2 of 2.".
        assertEquals(
            "Data table, columns Name and State.Ada , Open , row 1 of 2.Grace ,  , row 2 of 2.",
            descriptions.first { it.startsWith("Data table") },
        )
    }

    @Test
    fun anItemNeedsALabelOrAnImage() {
        // An empty label with no image is rejected when the item is built, before anything is
        // composed.
        assertThrows(IllegalArgumentException::class.java) { FioriDataTableItemData("") }
    }
}

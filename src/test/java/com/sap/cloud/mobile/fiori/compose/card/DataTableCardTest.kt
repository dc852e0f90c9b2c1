/*
 * Composes data table cards in a light theme and checks their texts, the row cap, the empty state,
 * click routing and two grid layouts. show composes one card with the default text colours and
 * styles. clickables lists every semantics node that carries a click action. Click lambdas count
 * into clicks, which starts at 0 in each test because JUnit makes a new instance per test.
 */
package com.sap.cloud.mobile.fiori.compose.card

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.dp
import cardtext.CardContentDefaults
import com.sap.cloud.mobile.fiori.compose.card.model.DataTableCardData
import com.sap.cloud.mobile.fiori.compose.card.model.DataTableCardDataCustomStyleForCollection
import com.sap.cloud.mobile.fiori.compose.card.model.EmptyState
import com.sap.cloud.mobile.fiori.compose.card.model.TableColumn
import com.sap.cloud.mobile.fiori.compose.card.model.TableRow
import com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard.DataTableCard
import com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard.DataTableCardGrid
import com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard.StaggeredVerticalGrid
import com.sap.cloud.mobile.fiori.compose.composeInActivity
import com.sap.cloud.mobile.fiori.compose.semanticsNodes
import com.sap.cloud.mobile.fiori.compose.texts
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class DataTableCardTest {
    /**
     * Raised by the card or empty-state lambdas; each test expects it to reach exactly 1.
     */
    private var clicks = 0

    private fun show(data: DataTableCardData) = composeInActivity {
        FioriHorizonTheme(darkTheme = false) {
            DataTableCard(data, Modifier, CardContentDefaults.textColors(), CardContentDefaults.textStyles())
        }
    }

    /**
     * Tests call single() on this list, so a card that exposed more than one clickable would fail
     * the test.
     */
    private fun clickables(activity: androidx.activity.ComponentActivity) =
        activity.semanticsNodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null }

    @Test
    fun showsTheFirstFourRowsCountsTheRestAndTakesTheCardClick() {
        // Six rows, each with a name column and a quantity column.
        val rows = (1..6).map { TableRow(arrayListOf(TableColumn("Item $it"), TableColumn("$it pcs"))) }
        val activity = show(DataTableCardData(ArrayList(rows), title = "Open orders", timestamp = "Today", onCardClick = { clicks++ }))
        val texts = activity.texts()
        // Only rows 1 to 4 appear, so "4 pcs" is shown, and the remaining 6 - 4 = 2 rows are
        // counted in "2 more entries".
        assertTrue(texts.toString(), texts.containsAll(listOf("Open orders", "Today", "Item 1", "4 pcs", "2 more entries")))
        assertFalse(texts.toString(), texts.contains("Item 5"))
        // The card itself is the only clickable, and its action reaches onCardClick.
        clickables(activity).single().config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(1, clicks)
    }

    @Test
    fun emptyStateTakesTheTablesPlaceAndItsButtonRunsItsAction() {
        val empty = EmptyState(title = "Unable to load data", description = "Try again later.", buttonText = "Reload",
            buttonOnClick = { clicks++ }, isFullScreen = false)
        // A row is given as well, to show that the empty state replaces a table that has data
        // rather than only an empty one.
        val activity = show(DataTableCardData(tableRows = arrayListOf(TableRow(arrayListOf(TableColumn("Item 1"), TableColumn("1 pcs")))),
            title = "Open orders", emptyState = empty))
        val texts = activity.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Open orders", "Unable to load data", "Try again later.", "Reload")))
        assertFalse(texts.toString(), texts.contains("Item 1"))
        // With no card click set, the only clickable is the Reload button.
        clickables(activity).single().config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(1, clicks)
    }

    @Test
    fun gridsTakeAnEmptyListAndAFullWidth() {
        // An empty list must compose without throwing; nothing further is asserted.
        composeInActivity { FioriHorizonTheme(darkTheme = false) { DataTableCardGrid(emptyList<DataTableCardData>()) } }
        val activity = composeInActivity {
            // Two texts in a full-width staggered grid whose columns are at most 100dp wide must
            // both be placed.
            StaggeredVerticalGrid(Modifier.fillMaxWidth(), maxColumnWidth = 100.dp) { Text("Open orders"); Text("Closed orders") }
        }
        assertTrue(activity.texts().containsAll(listOf("Open orders", "Closed orders")))
    }

    /**
     * The +h2000dp qualifier makes the screen 2000dp tall, leaving room for both cards at once.
     */
    @Test
    @Config(qualifiers = "+h2000dp")
    fun gridShowsEachCardOnce() {
        val rows: ArrayList<TableRow> = arrayListOf(TableRow(arrayListOf(TableColumn("Item 1"), TableColumn("1 pcs"))))
        val cards = listOf("Open orders", "Closed orders").map { DataTableCardDataCustomStyleForCollection(DataTableCardData(rows, title = it)) }
        val activity = composeInActivity { FioriHorizonTheme(darkTheme = false) { DataTableCardGrid(ArrayList(cards), Modifier) } }
        val tags = activity.semanticsNodes().mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }
        // Each card carries a test tag made of the grid name and its index; a count of exactly 1
        // shows that no card is composed twice.
        assertEquals(tags.toString(), 1, tags.count { it == "DataTableCardGrid0" })
        assertEquals(tags.toString(), 1, tags.count { it == "DataTableCardGrid1" })
    }
}

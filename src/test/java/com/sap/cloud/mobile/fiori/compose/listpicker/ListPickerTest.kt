/*
 * Composes the list picker in an activity and drives it through semantics actions. These are
 * tapping rows, pressing "Done" or "Select all", opening the search and typing a query. After each
 * action, idle() lets the picker recompose, and every lookup then takes a fresh semantics
 * snapshot. Commits reach the test through onSelect, which stores the chosen ids in selected,
 * where null means nothing was committed. A list of strings uses its indexes as ids, while the
 * section test gives each ListPickerItem its own id.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker

import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.listpicker.ListPickerData
import app.listpicker.ListPickerItem
import app.listpicker.ListPickerSection
import app.listpicker.SelectedSection
import com.sap.cloud.mobile.fiori.compose.composeInActivity
import com.sap.cloud.mobile.fiori.compose.idle
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.ListPicker
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.ListPickerDefaults
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.rememberListPickerState
import com.sap.cloud.mobile.fiori.compose.semanticsNodes
import com.sap.cloud.mobile.fiori.compose.text
import com.sap.cloud.mobile.fiori.compose.texts
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import listpicker.ListPickerSearchConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ListPickerTest {
    /**
     * Indexes 0, 1 and 2 are the ids the string picker reports for Light, Dark and System.
     */
    private val themes = listOf("Light", "Dark", "System")
    /**
     * Each test gets a new instance, so this is null at the start of every test until onSelect
     * runs.
     */
    private var selected: Set<Int>? = null

    /**
     * Light (id 0) starts selected. Both SelectedSection flags are set from selectedSection, and
     * search is on only when asked for.
     */
    private fun show(singleSelect: Boolean, search: Boolean = false, selectedSection: Boolean = false) = composeInActivity {
        FioriHorizonTheme(darkTheme = false) {
            ListPicker(
                stringItems = themes,
                config = ListPickerData(
                    label = "Theme", displayValue = "Light", pickerTitle = "Choose a theme",
                    isSingleSelect = singleSelect, selectedItems = setOf(0),
                    search = ListPickerSearchConfig(search), selectedSectionData = SelectedSection(selectedSection, selectedSection),
                ),
                onSelect = { selected = it },
                colors = ListPickerDefaults.defaultColors(),
            )
        }
    }

    /**
     * ContentDescription is a list, so contains matches an entry equal to text, not a substring.
     * The node must also be clickable to count as the row.
     */
    private fun List<SemanticsNode>.row(text: String) =
        first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true &&
            it.config.getOrNull(SemanticsActions.OnClick) != null }

    @Test
    fun singleSelectionShowsTheItemsAndCommitsTheTappedOne() {
        val activity = show(singleSelect = true)
        assertTrue(activity.texts().toString(), activity.texts().contains("Choose a theme"))
        val rows = activity.semanticsNodes()
        // The preselected row reports its selection in its state description.
        assertEquals("Selected", rows.row("Light").config[SemanticsProperties.StateDescription])
        // In single select a tap commits at once, so onSelect receives Dark's id alone.
        rows.row("Dark").config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertEquals(setOf(1), selected)
    }

    @Test
    fun multiSelectionCommitsTheCheckedItemsOnlyThroughTheFooter() {
        val activity = show(singleSelect = false)
        // Checking System in multi select does not call onSelect yet.
        activity.semanticsNodes().row("System").config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertEquals(null, selected)
        // Merged nodes put the button's text and its click action on one node. Done commits the
        // initial 0 together with the added 2.
        activity.semanticsNodes(merged = true).first { it.text() == "Done" && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertEquals(setOf(0, 2), selected)
    }

    @Test
    fun theSelectedSectionCountsTheChosenItemsAndSelectAllChoosesEveryItem() {
        val activity = show(singleSelect = false, selectedSection = true)
        // The count in "Selected (1)" comes from the one preselected item.
        assertTrue(activity.texts().toString(), activity.texts().containsAll(listOf("Selected (1)", "Deselect all", "All items")))
        // Invokes the click of the merged node with exactly that text, then idles so the next read
        // sees the result.
        fun tap(text: String) = activity.semanticsNodes(merged = true).first { it.text() == text && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke().also { idle() }
        // With three themes, Select all moves the count from 1 to 3.
        tap("Select all")
        assertTrue(activity.texts().toString(), activity.texts().contains("Selected (3)"))
        tap("Done")
        assertEquals(setOf(0, 1, 2), selected)
    }

    /** Opens the search, types [query] and tells which of [texts] the list then shows. */
    private fun search(activity: ComponentActivity, query: String, texts: List<String>): List<String> {
        // The search opens through the clickable node that has a "Search" entry in its
        // description.
        activity.semanticsNodes(merged = true).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Search") == true &&
            it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        // The first node that takes SetText is the search field, and the query goes in as if
        // typed.
        activity.semanticsNodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(query))
        idle()
        val rows = activity.semanticsNodes()
        // Keeps, in their given order, the texts that still have a clickable row with an equal
        // description entry.
        return texts.filter { text -> rows.any { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true &&
            it.config.getOrNull(SemanticsActions.OnClick) != null } }
    }

    @Test
    fun searchShowsOnlyTheItemsTheQueryMatches() {
        // Of Light, Dark and System, only Dark contains "ar".
        assertEquals(listOf("Dark"), search(show(singleSelect = false, search = true), "ar", themes))
    }

    @Test
    fun sectionsShowTheirHeadersAndASingleSelectSectionKeepsOneOfItsItems() {
        // onSelect reports the id, not the item's position.
        fun item(id: Int, title: String) = ListPickerItem(id = id, title = title, content = { Text(title) })
        // Size is a single-select section, and Extras is not.
        val sections = listOf(
            ListPickerSection(sectionHeader = { Text("Size") }, items = listOf(item(0, "Small"), item(1, "Large")), isSingleSelectSection = true),
            ListPickerSection(sectionHeader = { Text("Extras") }, items = listOf(item(2, "Milk"), item(3, "Sugar"))),
        )
        // Starts with Small (0) and Milk (2) chosen. The search matches titles with a
        // case-sensitive contains.
        val config = ListPickerData(label = "Order", displayValue = null, pickerTitle = "Choose", selectedItems = setOf(0, 2),
            search = ListPickerSearchConfig(true) { item, query -> item.title.contains(query) })
        val activity = composeInActivity {
            FioriHorizonTheme(darkTheme = false) {
                ListPicker(sections, rememberListPickerState(config), { selected = it }, ListPickerDefaults.defaultColors(), ListPickerDefaults.textStyles())
            }
        }
        // Both section headers show along with their items.
        assertTrue(activity.texts().toString(), activity.texts().containsAll(listOf("Size", "Small", "Extras", "Sugar")))
        // Large replaces Small because its section keeps one item, so {0, 2} becomes {1, 2}.
        activity.semanticsNodes().row("Large").config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        // Sugar adds to Milk in the multi-select section, which gives {1, 2, 3}.
        activity.semanticsNodes().row("Sugar").config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        activity.semanticsNodes(merged = true).first { it.text() == "Done" && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertEquals(setOf(1, 2, 3), selected)
        // "ar" occurs in Large and Sugar but not in Small or Milk.
        assertEquals(listOf("Large", "Sugar"), search(activity, "ar", listOf("Small", "Large", "Milk", "Sugar")))
    }
}

/*
 * Composes the sort/filter dialog over one SortFilterState that holds a chip filter "Status", a
 * switch filter "Favorites" and a list-picker filter "Location". Each test drives it through the
 * semantics tree of the latest dialog window. The dismiss, apply and change callbacks append to
 * calls, so the tests can assert which ones ran and in what order. dialogNodes finds the Compose
 * root inside the dialog's decor view and flattens its unmerged semantics tree. tap clicks the
 * first node that has the label and a click action.
 */
package com.sap.cloud.mobile.fiori.compose.sort

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.composeInActivity
import com.sap.cloud.mobile.fiori.compose.idle
import com.sap.cloud.mobile.fiori.compose.sort.model.FioriChipSortUiState
import com.sap.cloud.mobile.fiori.compose.sort.model.FioriListPickerFilterUiState
import com.sap.cloud.mobile.fiori.compose.sort.model.ListPickerFilterConfig
import app.listpicker.ListPickerItem
import androidx.compose.material3.Text
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.sort.model.ListPickerFilterUiState
import com.sap.cloud.mobile.fiori.compose.sort.model.SortFilterState
import com.sap.cloud.mobile.fiori.compose.sort.model.SortUiConfig
import com.sap.cloud.mobile.fiori.compose.sort.model.SwitchFilterCell
import com.sap.cloud.mobile.fiori.compose.sort.ui.FioriSortFilterDialog
import com.sap.cloud.mobile.fiori.compose.text
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import model.ChipInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FioriSortFilterDialogTest {
    /**
     * Returns new ChipInfo objects on each call, ids 0 to 2, so the lists built from it share no
     * instances.
     */
    private fun chips() = listOf(ChipInfo(0, "Not Started"), ChipInfo(1, "On Hold"), ChipInfo(2, "Completed"))

    /**
     * Both state lists start out holding the same three chips, and the plain chips() list is
     * passed as the last argument.
     */
    private val status = ListPickerFilterUiState(
        "Status", mutableStateListOf(*chips().toTypedArray()), mutableStateListOf(*chips().toTypedArray()),
        SortUiConfig(false, true, "Status", FioriIcon(resId = R.drawable.fiori_sort_ascending)), chips(),
    )
    private val favorites = SwitchFilterCell("Favorites", false, false, null)
    private val location = FioriListPickerFilterUiState(
        "Location", mutableStateListOf(), mutableStateListOf(), "",
        ListPickerFilterConfig("Location", "Select Location", "Location", items = listOf("Warehouse 01", "Warehouse 02").mapIndexed { i, s -> ListPickerItem(i, s) { Text(s) } }),
    )
    /**
     * The sort lists are empty and both counts start at 0; the filters are indexed in this order
     * by buildCriteria's filters list.
     */
    private val state = SortFilterState(FioriChipSortUiState(mutableListOf(), mutableListOf(), emptyList()), 0, 0, listOf(status, favorites, location))
    private val calls = mutableListOf<String>()

    private fun showDialog() {
        // Counts are set before composing: "%1$s %2$d of %3$d" with "Results", 10 and 20 gives
        // "Results 10 of 20", and "Show %1$d %2$s" gives "Show 10 Results", with the plural unit
        // chosen for 10.
        state.filteredCount.intValue = 10
        state.totalCount.intValue = 20
        composeInActivity {
            FioriHorizonTheme(darkTheme = false) {
                FioriSortFilterDialog(
                    Modifier, "%1\$s %2\$d of %3\$d", "Show %1\$d %2\$s", "Result", "Results", "Reset", "Cancel", state,
                    { calls += "dismiss" }, { assertSame(state, it); calls += "apply" }, { calls += "change" },
                )
            }
        }
    }

    /** The nodes of the latest dialog window (the sort/filter dialog, or the alert over it), as accessibility sees them. */
    private fun dialogNodes(): List<SemanticsNode> {
        // Depth-first search for the first view that implements RootForTest; it returns null if
        // none is found, and the !! below then throws.
        fun root(view: View): RootForTest? = when (view) {
            is RootForTest -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
            else -> null
        }
        val out = mutableListOf<SemanticsNode>()
        // Pre-order walk over unmerged children, so every node, nested or not, ends up in out.
        fun walk(node: SemanticsNode) {
            out += node
            node.children.forEach(::walk)
        }
        walk(root(ShadowDialog.getLatestDialog().window!!.decorView)!!.semanticsOwner.rootSemanticsNode)
        return out
    }

    /**
     * Matches either the exact text or a content description list that contains the label.
     */
    private fun SemanticsNode.says(label: String) =
        text() == label || config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true

    private fun tap(label: String) {
        // first throws NoSuchElementException if no node has both the label and a click action.
        dialogNodes().first { it.says(label) && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    @Test
    fun filtersChangedInTheDialogAreAppliedAndReported() {
        showDialog()
        val texts = dialogNodes().map { it.text() }
        assertTrue(texts.toString(), "Results 10 of 20" in texts && "Show 10 Results" in texts && "Status" in texts)
        // The list picker filter is a field (its label and hint) that opens the picker, not the picker's list.
        assertTrue(texts.toString(), texts.any { it.startsWith("Location") && it.endsWith("Select Location") } && "Warehouse 01" !in texts)
        // Selecting a chip and toggling the switch each report one change; the Show button then
        // reports apply, and dismiss is never called.
        tap("On Hold")
        favoritesSwitch()
        tap("Show 10 Results")
        assertEquals(listOf("change", "change", "apply"), calls)
        // The changes are committed here so that buildCriteria(false) sees them: index 0 is
        // Status, index 1 is Favorites.
        state.applyChanges()
        val filters = state.buildCriteria(false).filters
        assertEquals(listOf("On Hold"), filters[0].values)
        assertEquals(listOf(true), filters[1].values)
    }

    /** Reset puts the filters back to the values the dialog opened with, and reports the state. */
    @Test
    fun resetRestoresTheFiltersTheDialogOpenedWith() {
        showDialog()
        tap("On Hold")
        favoritesSwitch()
        // Reset reports a third change and no apply; the draft Status is empty again and Favorites
        // is false again.
        tap("Reset")
        val filters = state.buildCriteria(true).filters
        assertEquals(emptyList<Any>(), filters[0].values)
        assertEquals(listOf(false), filters[1].values)
        assertEquals(listOf("change", "change", "change"), calls)
    }

    /** Toggles the switch of the favorites filter (the one toggleable node). */
    private fun favoritesSwitch() {
        dialogNodes().first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** A subtitle format without the result numbers' places is refused before anything is shown. */
    @Test
    fun subtitleFormatMustNameTheUnitAndBothCounts() {
        // The exception thrown during composition comes out of composeInActivity; this format has
        // no %3$d for the total count.
        val error = assertThrows(IllegalArgumentException::class.java) {
            composeInActivity {
                FioriHorizonTheme(darkTheme = false) {
                    FioriSortFilterDialog(
                        Modifier, "%1\$s %2\$d", "Show %1\$d %2\$s", "Result", "Results", "Reset", "Cancel", state, {}, {}, {},
                    )
                }
            }
        }
        // The message begins with the parameter name.
        assertTrue(error.message!!.startsWith("subtitleFormat"))
    }

    /**
     * Cancel raises the alert instead of closing (the alert itself shows on the next recomposition, which a Robolectric
     * test cannot rely on once another test class ran in the JVM).
     */
    @Test
    fun cancelAsksBeforeDroppingTheChanges() {
        showDialog()
        // Only the showAlert flag is checked, and no callback has run yet.
        tap("Cancel")
        assertTrue(state.showAlert.value)
        assertEquals(emptyList<String>(), calls)
    }
}

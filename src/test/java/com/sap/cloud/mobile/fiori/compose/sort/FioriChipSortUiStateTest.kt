/*
 * Tests FioriChipSortUiState and SortFilterState as plain objects, without composing anything. The
 * chip state holds three criteria lists, in constructor order: applied, draft and default, as the
 * parcel test reads them back. The tests follow the draft selection becoming applied on refresh,
 * and the fast filter's apply and clear actions committing or dropping changes. They also
 * round-trip both states through a Parcel.
 */
package com.sap.cloud.mobile.fiori.compose.sort

import android.os.Parcel
import com.sap.cloud.mobile.fiori.compose.sort.model.FioriChipSortUiState
import com.sap.cloud.mobile.fiori.compose.sort.model.FioriSortCondition
import com.sap.cloud.mobile.fiori.compose.sort.model.SortFilterState
import com.sap.cloud.mobile.fiori.compose.sort.model.SwitchFilterCell
import com.sap.cloud.mobile.fiori.compose.sort.ui.FastFilterApplyAction
import com.sap.cloud.mobile.fiori.compose.sort.ui.FastFilterClearAction
import model.ChipInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FioriChipSortUiStateTest {
    /**
     * Builds a new two-chip list on each call, with ids 0 and 1; at most one chip is selected, and
     * null selects none.
     */
    private fun criteria(selected: Int?) = mutableListOf(
        ChipInfo(0, "Priority", isSelected = selected == 0),
        ChipInfo(1, "Due Date", isSelected = selected == 1),
    )

    @Test
    fun draftSelectionIsAppliedOnRefreshAndReportedAsCondition() {
        // Applied: Priority; draft: Due Date; default: Priority.
        val state = FioriChipSortUiState(criteria(0), criteria(1), criteria(0))
        // In this setup isVisible is true before refresh and false after it.
        assertTrue(state.isVisible())
        // copyWithSelected(true) reports the draft selection; false, used below, reports the
        // applied one.
        assertEquals(listOf("Due Date"), state.copyWithSelected(true).values)
        // After refresh the applied selection is the former draft, id 1.
        state.refresh()
        assertFalse(state.isVisible())
        assertEquals(listOf(1), state.copyWithSelected(false).idValues)
        // After resetFilter the draft reports no selected values at all, even though the default
        // list has Priority selected.
        state.resetFilter()
        assertEquals(emptyList<Any>(), state.copyWithSelected(true).values)
    }

    @Test
    fun fastFilterApplyCommitsTheOpenedSortAndEachFilter() {
        val sort = FioriChipSortUiState(criteria(0), criteria(1), criteria(0))
        val subscribed = SwitchFilterCell("subscribed", false, false, null)
        subscribed.workingValue = true
        // The action is invoked through its invoke operator; it commits the draft sort (Due Date,
        // id 1) and the switch's working value true.
        FastFilterApplyAction(sort, listOf(subscribed))()
        assertEquals(listOf(1), sort.copyWithSelected(false).idValues)
        assertEquals(listOf<Any>(true), subscribed.copyWithSelected(false).values)
    }

    @Test
    fun fastFilterClearDropsTheUnappliedChangesAndReportsTheBarClosed() {
        val sort = FioriChipSortUiState(criteria(0), criteria(1), criteria(0))
        val subscribed = SwitchFilterCell("subscribed", false, false, null)
        subscribed.workingValue = true
        var reported: Boolean? = null
        // The trailing lambda receives the bar's reported open state.
        FastFilterClearAction(sort, listOf(subscribed)) { reported = it }()
        // The draft is reverted to the applied Priority (id 0), the switch's pending change stops
        // being visible, and false is reported.
        assertEquals(listOf(0), sort.copyWithSelected(true).idValues)
        assertFalse(subscribed.isVisible())
        assertEquals(false, reported)
    }

    /** The filter bar's clear button builds the action without items or callback: the state is still reverted. */
    @Test
    fun fastFilterClearWithoutItemsOrCallbackRevertsTheSort() {
        val sort = FioriChipSortUiState(criteria(0), criteria(1), criteria(0))
        FastFilterClearAction(sort, null, null)()
        assertEquals(listOf(0), sort.copyWithSelected(true).idValues)
    }

    @Test
    fun parcelKeepsTheThreeCriteriaLists() {
        val parcel = Parcel.obtain()
        // The default list has nothing selected, so the check on it compares labels only.
        FioriChipSortUiState(criteria(0), criteria(1), criteria(null)).writeToParcel(parcel, 0)
        // Rewinds the parcel so that CREATOR reads from the start of what was just written.
        parcel.setDataPosition(0)
        val copy = FioriChipSortUiState.CREATOR.createFromParcel(parcel)
        assertEquals(listOf(true, false), copy.sortCriteria.map { it.isSelected })
        assertEquals(listOf(false, true), copy.draftSortCriteria.map { it.isSelected })
        assertEquals(listOf("Priority", "Due Date"), copy.defaultSortCriteria.map { it.label })
    }

    @Test
    fun sortFilterStateBuildsTheCriteriaOfItsSortAndFiltersAndKeepsThemInAParcel() {
        val subscribed = SwitchFilterCell("subscribed", false, false, null)
        // The state starts with two counts of 0 and one switch filter; the working value is set
        // after construction.
        val state = SortFilterState(FioriChipSortUiState(criteria(0), criteria(1), criteria(0)), 0, 0, listOf(subscribed))
        subscribed.workingValue = true
        // buildCriteria(true) reads the draft values: Due Date and the switch's true; false, on
        // the next check, reads the applied Priority.
        val detailed = state.buildCriteria(true)
        assertEquals(FioriSortCondition(1, "Due Date"), detailed.sortBy)
        assertEquals(listOf<Any>(true), detailed.filters.single().values)
        assertEquals(FioriSortCondition(0, "Priority"), state.buildCriteria(false).sortBy)
        // After applyChanges and the parcel round trip, the copy's applied sort is Due Date, and
        // the filter keeps its id.
        state.applyChanges()

        val parcel = Parcel.obtain()
        state.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val copy = SortFilterState.CREATOR.createFromParcel(parcel)
        assertEquals(FioriSortCondition(1, "Due Date"), copy.buildCriteria(false).sortBy)
        assertEquals("subscribed", copy.filterCellUiStateList.single().id)
    }
}

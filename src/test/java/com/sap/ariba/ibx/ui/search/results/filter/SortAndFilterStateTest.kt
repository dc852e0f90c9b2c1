/*
 * Drives SortAndFilterViewModel2 through its SortManagerImpl and FacetManagerImpl by writing their
 * flows directly in place of user input. The first test checks that the view model marks the
 * selected refinement. It then round-trips the built state through a Parcel into a second view
 * model's SavedStateHandle under the key data. The second test checks isChangedFlow on fresh
 * managers: it reads false at first and true once a refinement is selected.
 */
package com.sap.ariba.ibx.ui.search.results.filter

import android.os.Looper
import android.os.Parcel
import androidx.lifecycle.SavedStateHandle
import com.sap.ariba.ibx.data.dto.filter.FacetRefinementItem
import com.sap.ariba.ibx.data.dto.filter.FacetType
import com.sap.ariba.ibx.data.dto.filter.SortOption
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Sort and filter of the search results: selections mark refinements, survive recreation, and count as changes. */
@RunWith(RobolectricTestRunner::class)
class SortAndFilterStateTest {
    /**
     * One facet with two refinements, red then blue, so the isSelected list asserted below reads
     * in that order.
     */
    private val colour = FacetType.FacetItem(
        "colour",
        listOf(FacetRefinementItem("red", "Red"), FacetRefinementItem("blue", "Blue")),
        "Colour"
    )

    @Test
    fun selectionsSurviveRecreationThroughTheSavedState() {
        // SortManagerImpl is built with false here and in the restored view model. The other test
        // expects that flag to pick getSortOptions(false) as the sort options.
        val first = SortAndFilterViewModel2(SortManagerImpl(false), FacetManagerImpl(), SavedStateHandle())
        // The casts expose the managers' mutable flows, which the test sets directly.
        val facets = first.getFacetManager() as FacetManagerImpl
        val sort = first.getSortManager() as SortManagerImpl
        facets.facetList.value = listOf(colour)
        facets.selectedIds.value = setOf(SelectedRefinement("colour", "blue"))
        sort.currentSort.value = SortOption.PRICE_ASC
        // Lets main-thread work combine the new facet list and selection before facetsFlow is
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        // Only the selected refinement of the facet is marked.
        assertEquals(listOf(false, true), first.facetsFlow.value.single().refinements.map { it.isSelected })
        assertTrue(runBlocking { sort.isChangedFlow.first() })

        // Writing and then reading a real Parcel checks that SortAndFilterState survives
        // serialization, not just that it is held in memory.
        val parcel = Parcel.obtain()
        first.buildState().writeToParcel(parcel, 0)
        // Rewinds the parcel to its start. Without this, createFromParcel would read past the
        // written data.
        parcel.setDataPosition(0)
        val saved = SortAndFilterState.CREATOR.createFromParcel(parcel)

        // The restored state goes in under data. Both the rebuilt state and the current sort must
        // match what the first view model held.
        val second = SortAndFilterViewModel2(SortManagerImpl(false), FacetManagerImpl(), SavedStateHandle(mapOf("data" to saved)))
        assertEquals(first.buildState(), second.buildState())
        assertEquals(SortOption.PRICE_ASC, (second.getSortManager() as SortManagerImpl).currentSort.value)
    }

    @Test
    fun unchangedSelectionsAreNoChange() {
        val sort = SortManagerImpl(false)
        val facets = FacetManagerImpl()
        assertFalse(runBlocking { sort.isChangedFlow.first() })
        assertFalse(runBlocking { facets.isChangedFlow.first() })
        facets.selectedIds.value = setOf(SelectedRefinement("colour", "red"))
        assertTrue(runBlocking { facets.isChangedFlow.first() })
        // With false passed in, the available sort options are exactly those from
        // getSortOptions(false).
        assertEquals(SortOption.SortOptions.getSortOptions(false), sort.sortOptions.value)
    }
}

/*
 * Runs under Robolectric so the store can use a real SharedPreferences file named ariba from the
 * application context. The demo flag is read through a Provider on each call, so flipping the var
 * switches the store between the user's data and the demo data in the middle of a test.
 */
package com.sap.ariba.ibx.data.local

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.sap.ariba.ibx.data.dto.search.SearchSuggestionItem
import javax.inject.Provider
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Search history, favourites and recently viewed products kept in the shared preferences. */
@RunWith(RobolectricTestRunner::class)
class AribaSharedPreferencesTest {
    private val prefs = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("ariba", Context.MODE_PRIVATE)
    private var demo = false
    private val store = AribaSharedPreferences(Json, prefs, Provider { demo })

    @Test
    fun searchHistoryPutsTheNewestFirstWithoutRepeatsAndForgetsById() {
        store.addSearchSuggestion(SearchSuggestionItem("1", "Lenovo"))
        store.addSearchSuggestion(SearchSuggestionItem("2", "Desk"))
        // Repeating the text Lenovo under a new id replaces the older entry. The list keeps one
        // Lenovo, first in order, and its id becomes 3, as the next check shows.
        store.addSearchSuggestion(SearchSuggestionItem("3", "Lenovo"))
        assertEquals(listOf("Lenovo", "Desk"), store.getSearchHistory().getOrThrow().map { it.text })

        // Removal matches by id only, so the text "anything" has no effect on which entry goes.
        store.removeSearchSuggestion(SearchSuggestionItem("2", "anything"))
        assertEquals(listOf("3"), store.getSearchHistory().getOrThrow().map { it.itemId })

        // 25 more entries added to the one left leave the history capped at 20.
        repeat(25) { store.addSearchSuggestion(SearchSuggestionItem("$it", "query $it")) }
        assertEquals(20, store.getSearchHistory().getOrThrow().size)
    }

    @Test
    fun demoModeKeepsItsOwnSeededDataApartFromTheUsersData() {
        assertTrue(store.addFavourite("p1"))
        // A second add of the same id returns false.
        assertFalse(store.addFavourite("p1"))
        assertEquals(emptyList<String>(), store.getRecentlyViewed())

        demo = true
        assertEquals(emptyList<String>(), store.getFavourites())
        // Demo mode returns its seeded data: four recently viewed ids in this order and five
        // history entries. The favourite added before the switch is not visible there.
        assertEquals(listOf("product019", "product003", "product005", "product027"), store.getRecentlyViewed())
        assertEquals(5, store.getSearchHistory().getOrThrow().size)

        demo = false
        // Turning demo off brings back the user's favourite, stored apart from the demo data.
        assertEquals(listOf("p1"), store.getFavourites())
        assertTrue(store.removeFavourite("p1"))
        assertEquals(emptyList<String>(), store.getFavourites())
    }
}

/*
 * Tests SearchViewModel's history and suggestion rows over the demo catalog. The catalog is
 * wrapped in a delegate that replaces only getSearchSuggestions with a lambda each test supplies.
 * Each test keeps a collector on uiState in an Unconfined scope and cancels it at the end. rows
 * idles the main looper before reading searchAuxList from the current result state.
 */
package com.sap.ariba.ibx.ui.search

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.action.Logger2
import app.action.NamedAction
import app.errors.ErrorInterceptor
import app.player.base.UseCaseDependencies
import app.screen.ResultContentState
import com.sap.ariba.ibx.data.local.AribaSharedPreferences
import com.sap.ariba.ibx.data.source.catalog.CatalogLocalSource
import com.sap.ariba.ibx.domain.mapper.SuggestionDetailsArgumentsMapper
import com.sap.ariba.ibx.domain.usecase.catalog.search.CatalogSearchUseCase
import com.sap.ariba.ibx.domain.usecase.catalog.search.GetSearchHistoryUseCase
import com.sap.ariba.ibx.domain.usecase.catalog.search.ObserveSearchSuggestionsUseCase
import com.sap.ariba.ibx.ui.search.results.HistoryItem
import com.sap.ariba.ibx.ui.search.results.Label
import com.sap.ariba.ibx.ui.search.results.SuggestionItem
import com.sap.ariba.ibx.data.dto.search.SearchSuggestionItem
import com.sap.ariba.ibx.data.source.catalog.CatalogRepository
import common.AppDataSource
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The search screen's history, with the use cases the view-model switch builds (CatalogSearchUseCase kinds 3 and 0). */
@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** The search screen's view model over the demo catalog, whose suggestions (a service's) are [suggestions]. */
    private fun searchScreen(suggestions: (String) -> List<SearchSuggestionItem> = { emptyList() }): SearchViewModel {
        val json = Json { ignoreUnknownKeys = true }
        // History is kept in a preferences file named "search", with a provider that returns
        // false.
        val preferences = AribaSharedPreferences(json, context.getSharedPreferences("search", 0), Provider<Any> { false })
        val demo = CatalogLocalSource(preferences, AppDataSource(context, json))
        // Every other call goes to the demo source, so history and search run on the demo data.
        val catalog = object : CatalogRepository by demo {
            override suspend fun getSearchSuggestions(query: String) = Result.success(suggestions(query))
        }
        val interceptor = object : ErrorInterceptor { override fun onError(error: Throwable) {} }
        val dependencies = UseCaseDependencies(Dispatchers.Unconfined, Dispatchers.Unconfined)
        return SearchViewModel(
            ObserveSearchSuggestionsUseCase(catalog, interceptor, dependencies),
            GetSearchHistoryUseCase(catalog, interceptor, dependencies),
            CatalogSearchUseCase(catalog, interceptor, dependencies, 3),
            CatalogSearchUseCase(catalog, interceptor, dependencies, 0),
            SuggestionDetailsArgumentsMapper(),
            object : Logger2 { override fun log(action: NamedAction) {} }
        )
    }

    /**
     * Idles first so work posted by the last call lands; the cast throws if the state is not a
     * result.
     */
    private fun rows(search: SearchViewModel): List<Any> {
        shadowOf(Looper.getMainLooper()).idle()
        return ((search.uiState.value as ResultContentState).data as SearchUiData).searchAuxList
    }

    @Test
    fun aSearchedQueryIsListedUnderTheHistoryHeaderUntilItIsDeleted() {
        val search = searchScreen()
        // Keeps a subscriber on uiState for the whole test; cancelled at the end.
        val collection = CoroutineScope(Dispatchers.Unconfined).launch { search.uiState.collect {} }
        fun rows() = rows(search)

        search.addSearchHistoryItem("Laptop")
        val afterSearch = rows()
        // The first row is the history header, a Label with two empty strings.
        assertEquals(Label("", ""), afterSearch[0])
        assertEquals(listOf("Laptop"), afterSearch.drop(1).map { (it as HistoryItem).text })

        search.deleteHistoryItem(afterSearch[1] as HistoryItem)
        // After the only entry is deleted, the header stays as the sole row.
        assertEquals(listOf<Any>(Label("", "")), rows())
        collection.cancel()
    }

    @Test
    fun aTypedQueryListsItsSuggestionsAndClearingItShowsTheHistoryAgain() {
        // Echoes the query into each suggestion, so the assertion shows what query the catalog
        // received.
        val search = searchScreen { query -> listOf(SearchSuggestionItem("p1", "$query desk")) }
        val collection = CoroutineScope(Dispatchers.Unconfined).launch { search.uiState.collect {} }
        search.fetchSuggestions("lamp ")
        // Typing "lamp " yields the suggestion "lamp desk" rather than "lamp  desk", so the
        // trailing space was trimmed before the catalog call; the item holds "lamp", the text and
        // the id "p1".
        assertEquals(listOf(SuggestionItem("lamp", "lamp desk", "p1")), rows(search))
        search.fetchSuggestions("")
        // An empty query replaces the suggestions with the history, here only its header.
        assertEquals(listOf<Any>(Label("", "")), rows(search))
        collection.cancel()
    }
}

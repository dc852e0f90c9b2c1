/*
 * Keeps the search screen's state by merging the current query, the stored history and live
 * suggestions into one debounced UI state. Typed text updates the query and feeds the suggestion
 * use case, whose mapped output lands in auxItemsFlow. History loads into suggestionsFlow and
 * reloads after each successful add or delete. Loading takes precedence over errors, and errors
 * take precedence over results.
 */
package com.sap.ariba.ibx.ui.search

import app.action.ErrorEvent
import app.action.Logger2
import app.screen.ErrorContentState
import app.screen.LoadingContentState
import app.screen.ResultContentState
import androidx.lifecycle.viewModelScope
import com.sap.ariba.ibx.data.dto.search.SearchSuggestionItem
import com.sap.ariba.ibx.domain.mapper.SuggestionDetailsArgumentsMapper
import com.sap.ariba.ibx.domain.usecase.catalog.search.GetSearchHistoryUseCase
import com.sap.ariba.ibx.domain.usecase.catalog.search.ObserveSearchSuggestionsUseCase
import com.sap.ariba.ibx.domain.usecase.catalog.search.CatalogSearchUseCase as UpdateSearchHistoryUseCase
import com.sap.ariba.ibx.ui.base.BaseAribaViewModel
import com.sap.ariba.ibx.ui.search.results.HistoryItem
import com.sap.ariba.ibx.ui.search.results.Label
import com.sap.ariba.ibx.utils.debounceWithTimeout
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class SearchViewModel @Inject constructor(
    private val suggestionUseCase: ObserveSearchSuggestionsUseCase,
    private val searchHistoryUseCase: GetSearchHistoryUseCase,
    private val addHistoryUseCase: UpdateSearchHistoryUseCase,
    private val deleteHistoryUseCase: UpdateSearchHistoryUseCase,
    private val suggestionMapper: SuggestionDetailsArgumentsMapper,
    private val logger: Logger2
) : BaseAribaViewModel() {
    private val suggestionsFlow = MutableStateFlow(emptyList<HistoryItem>())
    private val auxItemsFlow = MutableStateFlow(emptyList<Any>())
    private val queryFlow = MutableStateFlow("")
    /**
     * Exposes the same mutable flow rather than a read-only view, so outside writes also change
     * what the list shows.
     */
    val queryState = queryFlow

    // An empty query shows the search history below a header, otherwise the suggestions
    private val _searchAuxItems
        get() = combine(queryState, suggestionsFlow, auxItemsFlow) { query, history, aux ->
            if (query.isEmpty()) listOf(Label("", ""))+history else aux
        }

    /**
     * Built once at construction from the getter above; a loading value of null counts as not
     * loading, and an error shows only when not loading.
     */
    val uiState = combine(_searchAuxItems, loading, error) { searchAuxList, isLoading, throwable ->
        when {
            isLoading == true -> LoadingContentState()
            throwable != null -> ErrorContentState()
            else -> ResultContentState(SearchUiData(searchAuxList))
        }
    }.debounceWithTimeout(viewModelScope)

    /**
     * catch ends the stream after logging, so suggestions stop updating after any upstream error,
     * and each call starts another collector.
     */
    fun init() {
        suggestionUseCase()
            .map { suggestions -> suggestionMapper.mapSuggestions(suggestions) }
            .catch { logger.log(ErrorEvent(it)) }
            .onEach { auxItemsFlow.value = it }
            .launchIn(viewModelScope)
    }

    fun getSearchHistory() {
        viewModelScope.launch {
            // On failure the previous history stays in place.
            searchHistoryUseCase(false).onSuccess { list ->
                suggestionsFlow.value = (list as List<SearchSuggestionItem>).map { HistoryItem(it.text, it.itemId) }
            }
        }
    }

    fun updateQuery(query: String) {
        queryFlow.value = query
    }

    fun fetchSuggestions(query: String) {
        viewModelScope.launch {
            updateQuery(query)
            // Setting the query first lets an empty string switch the list back to history even
            // while suggestions are still pending.
            suggestionUseCase.queries.emit(query)
        }
    }

    fun addSearchHistoryItem(query: String) = viewModelScope.launch {
        // History is reloaded only on success, so a failed add leaves the list unchanged.
        addHistoryUseCase(query, true).onSuccess {
            getSearchHistory()
        }
    }

    fun deleteHistoryItem(item: HistoryItem) = viewModelScope.launch {
        deleteHistoryUseCase(SearchSuggestionItem(item.itemId, item.text), false).onSuccess {
            getSearchHistory()
        }
    }

    /**
     * Sits after the property declarations so the flows it writes already exist when it runs.
     */
    init {
        // The screen opens on the stored history, and the suggestions follow the typed query.
        init()
        getSearchHistory()
    }
}

package com.sap.ariba.ibx.domain.usecase.catalog.search

import app.errors.ErrorInterceptor
import app.player.base.UseCaseDependencies
import com.sap.ariba.ibx.data.source.catalog.CatalogRepository
import com.sap.ariba.ibx.domain.usecase.common.ParamUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class ObserveSearchSuggestionsUseCase(
    val source: CatalogRepository,
    errorInterceptor: ErrorInterceptor,
    dependencies: UseCaseDependencies
) : ParamUseCase<Any?>(dependencies.dispatcher, errorInterceptor) {

    /**
     * With no replay or buffer, emit waits for collectors, and a query sent before collection
     * starts is lost.
     */
    val searchQueryFlow = MutableSharedFlow<String>()

    // Suggestions for the latest distinct query, paired with the text typed so far
    val searchSuggestions = combine(
        searchQueryFlow
            .map { it.trim() }
            .distinctUntilChanged()
            .flatMapLatest { query ->
                flow {
                    // flatMapLatest cancels a lookup still running when a newer distinct query
                    // arrives. The filter below drops stale results, such as results for "pe"
                    // after "pen" was typed.
                    emit(SearchResult(query, source.getSearchSuggestions(query).getOrDefault(emptyList()), query))
                }
            },
        searchQueryFlow
    ) { searchResult, typedText -> searchResult.copy(typedText = typedText) }
        .filter { it.query == it.typedText.trim() }

    /** The queries typed on the search screen, under the name it emits to. */
    val queries get() = searchQueryFlow

    /** The suggestion results (SearchResult, query and suggestions), as the search screen collects them. */
    operator fun invoke(): Flow<Any?> = observe()

    override fun flow(): Flow<Any?> = searchSuggestions

    // Suggestions only come through the flow; a direct call returns no value.
    override suspend fun doExecute(param: Any?): Result<Any?> = Result.success(null)
}

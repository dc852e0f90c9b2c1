/*
 * Feeds flow emissions into a SearchFragment, with one class serving two streams chosen by
 * collectorKind. Kind 0 receives UI states: the idle state makes the view model load search
 * history and pass a chained suggestions flow to g_2.A, and a result state hands its list to the
 * fragment's adapter. Any other kind receives query strings and writes them into the search view.
 * Null emissions are skipped, and every call returns Unit.
 */
package com.sap.ariba.ibx.ui.search;

import androidx.lifecycle.k_2;

import app.screen.ErrorContentState;
import app.screen.IdleState;
import app.screen.LoadingContentState;
import app.screen.ResultContentState;
import uistate.UiState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.l_2;

public final class SearchStateCollector implements FlowCollector {
    // 0 collects UI states, any other value collects query text
    public final int collectorKind;
    public final SearchFragment fragment;

    public SearchStateCollector(SearchFragment fragment, int collectorKind) {
        this.collectorKind = collectorKind;
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.collectorKind) {
            case 0:
                if (obj != null) {
                    UiState uiState = (UiState) obj;
                    // Idle is detected by equals against the IdleState singleton, not by type.
                    boolean isIdle = uiState.equals(IdleState.INSTANCE);
                    SearchFragment fragment = this.fragment;
                    if (isIdle) {
                        // Start observing suggestions once the screen becomes idle
                        SearchViewModel viewModel = fragment.getSearchViewModel();
                        viewModel.loadSearchHistory();
                        l_2 suggestions = viewModel.suggestionUseCase.suggestionsFlow();
                        // The suggestions flow is chained in order: first the mapping flow with 10
                        // and the view model, then an l_2 with the init$2 block, then an l_2 with
                        // the init$3 block, each taking the previous flow.
                        androidx.slidingpanelayout.widget.UiStateMappingFlow mappedSuggestions = new androidx.slidingpanelayout.widget.UiStateMappingFlow(10, suggestions,
                                viewModel);
                        SearchViewModel$init$2 onSuggestions = new SearchViewModel$init$2(viewModel, null);
                        l_2 suggestionsWithInit = new l_2(mappedSuggestions, onSuggestions);
                        SearchViewModel$init$3 onCompletion = new SearchViewModel$init$3(viewModel, null);
                        // The assembled flow goes to g_2.A together with a value k_2.l derives
                        // from the view model.
                        kotlinx.coroutines.flow.g_2.A(new l_2(suggestionsWithInit, onCompletion), k_2.l(viewModel));
                    } else if (!(uiState instanceof LoadingContentState) && !(uiState instanceof ErrorContentState)
                            && uiState instanceof ResultContentState) {
                        // Loading and error states leave the adapter as it is, so it keeps the
                        // last submitted list; only a ResultContentState reaches here, and its box
                        // must be a SearchUiData.
                        fragment.adapter.submitList(((SearchUiData) ((ResultContentState) uiState).box).searchAuxList);
                    }
                }
                return Unit.INSTANCE;
            default:
                // Emissions on this stream must be Strings; a null emission leaves the search view
                // unchanged.
                if (obj != null) {
                    String str = (String) obj;
                    // Passes the emitted text to the bound searchView's setQuery, so the view
                    // follows the query stream.
                    SearchFragment.access$getBinding(this.fragment).searchView.setQuery(str);
                }
                return Unit.INSTANCE;
        }
    }
}

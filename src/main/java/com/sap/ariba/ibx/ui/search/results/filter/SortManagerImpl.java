/*
 * Holds the sort screen's state as flows: three sort values that all start at SortOption.DEFAULT,
 * the list of offered options, and a change flag derived from currentSort and selectedSort.
 * appliedSort and previousSort are second names for currentSort and selectedSort, not separate
 * flows.
 */
package com.sap.ariba.ibx.ui.search.results.filter;

import com.sap.ariba.ibx.data.dto.filter.SortOption;

import kotlin.collections.EmptyList;

import java.util.List;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class SortManagerImpl implements SortManager {
    public final MutableStateFlow<SortOption> currentSort;
    /**
     * The sort and filter screen's names: the applied sort is currentSort (what the results ask for), the one applied
     * before it selectedSort; the sort being chosen is pendingSort.
     */
    public final MutableStateFlow<SortOption> appliedSort;
    public final MutableStateFlow<SortOption> previousSort;
    public final Flow<Boolean> isChangedFlow;
    public final MutableStateFlow<SortOption> pendingSort;
    public final MutableStateFlow<SortOption> selectedSort;
    public final MutableStateFlow<List<SortOption>> sortOptions;

    public SortManagerImpl(boolean optionsFlag) {
        SortOption defaultSort = SortOption.DEFAULT;
        MutableStateFlow<SortOption> SelectedSort = StateFlowKt.MutableStateFlow(defaultSort);
        this.selectedSort = SelectedSort;
        MutableStateFlow<SortOption> PendingSort = StateFlowKt.MutableStateFlow(defaultSort);
        this.pendingSort = PendingSort;
        MutableStateFlow<List<SortOption>> SortOptions = StateFlowKt.MutableStateFlow((List<SortOption>) (List<?>) EmptyList.INSTANCE);
        this.sortOptions = SortOptions;
        MutableStateFlow<SortOption> CurrentSort = StateFlowKt.MutableStateFlow(defaultSort);
        this.currentSort = CurrentSort;
        // appliedSort is the same object as currentSort, so setting one changes the other, along
        // with what the view model's selectedSort shows.
        this.appliedSort = CurrentSort;
        this.previousSort = SelectedSort;
        this.isChangedFlow = IsChangedKt.sortChangedFlow(CurrentSort, SelectedSort);
        // The options start as an empty list and are replaced before the constructor returns, with
        // the set chosen by optionsFlag.
        SortOptions.setValue(SortOption.SortOptions.getSortOptions(optionsFlag));
    }
}

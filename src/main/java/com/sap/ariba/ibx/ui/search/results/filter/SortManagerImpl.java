package com.sap.ariba.ibx.ui.search.results.filter;

import com.sap.ariba.ibx.data.dto.filter.SortOption;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.flow.L_2;
import kotlinx.coroutines.flow.g_2;
import kotlinx.coroutines.flow.w_2;

public final class SortManagerImpl implements SortManager {
    public final L_2 currentSort;
    public final w_2 isChangedFlow;
    public final L_2 pendingSort;
    public final L_2 selectedSort;
    public final L_2 sortOptions;

    /**
     * selectedSort, pendingSort and currentSort all start at SortOption.DEFAULT. sortOptions is
     * created empty, and the last line hands it getSortOptions(optionsFlag).
     */
    public SortManagerImpl(boolean optionsFlag) {
        SortOption defaultSort = SortOption.DEFAULT;
        L_2 SelectedSort = g_2.c(defaultSort);
        this.selectedSort = SelectedSort;
        L_2 PendingSort = g_2.c(defaultSort);
        this.pendingSort = PendingSort;
        L_2 SortOptions = g_2.c(EmptyList.INSTANCE);
        this.sortOptions = SortOptions;
        L_2 CurrentSort = g_2.c(defaultSort);
        this.currentSort = CurrentSort;
        // isChangedFlow is built from currentSort and selectedSort. pendingSort does not feed it.
        this.isChangedFlow = new w_2(CurrentSort, SelectedSort, new SortManagerImpl$isChangedFlow$1(3, null));
        SortOptions.p(SortOption.SortOptions.getSortOptions(optionsFlag));
    }
}

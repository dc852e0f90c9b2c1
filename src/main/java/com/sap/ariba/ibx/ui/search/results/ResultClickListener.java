/*
 * One listener class serves four buttons of the search results screen; actionId picks which static
 * SearchResultsFragment handler receives the fragment and the clicked view.
 */
package com.sap.ariba.ibx.ui.search.results;

import android.view.View;

public final class ResultClickListener implements View.OnClickListener {
    public final int actionId;
    public final SearchResultsFragment fragment;

    public ResultClickListener(SearchResultsFragment searchResultsFragment, int i) {
        this.actionId = i;
        this.fragment = searchResultsFragment;
    }

    @Override 
    public final void onClick(View view) {
        int action_id2 = this.actionId;
        SearchResultsFragment fragment = this.fragment;
        // 0 is back, 1 is new search and 2 is navigate up; any other id, not just 3, falls through
        // to the filter handler.
        switch (action_id2) {
            case 0:
                SearchResultsFragment.onBackClick(fragment, view);
                break;
            case 1:
                SearchResultsFragment.onNewSearchClick(fragment, view);
                break;
            case 2:
                SearchResultsFragment.onNavigateUpClick(fragment, view);
                break;
            default:
                SearchResultsFragment.onFilterClick(fragment, view);
        }
    }
}

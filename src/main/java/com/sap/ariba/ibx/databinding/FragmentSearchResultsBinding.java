/*
 * Gives typed access to the search results screen and its parts. These are a Fiori toolbar, a
 * search title row with its new-search button, and a header with a static title and filter button.
 * Also included are the results list, a progress bar, a nested empty-state binding and a
 * ComposeView for errors. inflate is the sole entry point and passes the root straight to the
 * constructor, which performs every lookup; no bind method is offered.
 */
package com.sap.ariba.ibx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sap.ariba.ibx.R;
import com.sap.cloud.mobile.fiori.toolbar.FioriToolbar;

/** View binding of res/layout/fragment_search_results.xml, as the Android build would generate it. */
public final class FragmentSearchResultsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FioriToolbar toolbar;
    @NonNull
    public final LinearLayout toolbarSearch;
    @NonNull
    public final TextView searchTitle;
    @NonNull
    public final Button newSearchButton;
    @NonNull
    public final LinearLayout searchHeader;
    @NonNull
    public final TextView searchResultsStaticTitle;
    @NonNull
    public final Button toolbarFilter;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ProgressBar progressIndicator;
    @NonNull
    public final SearchResultsEmptyViewBinding emptyView;
    @NonNull
    public final ComposeView errorView;

    /**
     * Each lookup searches the whole subtree once, and ids missing from the layout leave their
     * fields null.
     */
    private FragmentSearchResultsBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.toolbarSearch = rootView.findViewById(R.id.toolbarSearch);
        this.searchTitle = rootView.findViewById(R.id.searchTitle);
        this.newSearchButton = rootView.findViewById(R.id.newSearchButton);
        this.searchHeader = rootView.findViewById(R.id.searchHeader);
        this.searchResultsStaticTitle = rootView.findViewById(R.id.searchResultsStaticTitle);
        this.toolbarFilter = rootView.findViewById(R.id.toolbarFilter);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.progressIndicator = rootView.findViewById(R.id.progressIndicator);
        // The view found by R.id.emptyView is passed to SearchResultsEmptyViewBinding.bind, so
        // emptyView holds a nested binding rather than a View.
        this.emptyView = SearchResultsEmptyViewBinding.bind(rootView.findViewById(R.id.emptyView));
        this.errorView = rootView.findViewById(R.id.errorView);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchResultsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself, and with attachToParent true, addView needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_search_results, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires a LinearLayout root; any other root type throws ClassCastException.
        return new FragmentSearchResultsBinding((LinearLayout) root);
    }
}

/*
 * Wraps an empty-state layout that is already inflated; with no inflate method, it is built only
 * through bind on a view found elsewhere, as the shipping-address binding does with its included
 * emptyState. The root LinearLayout serves both as the container field and as what getRoot
 * returns. The image, title and subtitle are looked up beneath it once, at construction.
 */
package com.sap.ariba.ibx.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sap.ariba.ibx.R;

/** View binding of res/layout/search_results_empty_view.xml, included in the search results screen. */
public final class SearchResultsEmptyViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout emptyStateContainer;
    @NonNull
    public final ImageView emptyStateImage;
    @NonNull
    public final TextView emptyStateTitle;
    @NonNull
    public final TextView emptyStateSubtitle;

    private SearchResultsEmptyViewBinding(@NonNull LinearLayout root) {
        this.emptyStateContainer = root;
        this.emptyStateImage = root.findViewById(R.id.emptyStateImage);
        this.emptyStateTitle = root.findViewById(R.id.emptyStateTitle);
        this.emptyStateSubtitle = root.findViewById(R.id.emptyStateSubtitle);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return emptyStateContainer;
    }

    @NonNull
    public static SearchResultsEmptyViewBinding bind(@NonNull View root) {
        return new SearchResultsEmptyViewBinding((LinearLayout) root);
    }
}

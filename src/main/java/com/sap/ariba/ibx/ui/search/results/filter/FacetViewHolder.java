/*
 * Row holder for the facet refinement list; it binds its view through EmptyStateBinding.bind and
 * keeps a reference to the owning FacetRefinementAdapter.
 */
package com.sap.ariba.ibx.ui.search.results.filter;

import databinding.EmptyStateBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FacetViewHolder extends RecyclerView.ViewHolder {
    public final FacetRefinementAdapter adapter;
    public final EmptyStateBinding binding;

    public FacetViewHolder(FacetRefinementAdapter facetRefinementAdapter, View view) {
        super(view);
        this.adapter = facetRefinementAdapter;
        EmptyStateBinding empty_state_binding = EmptyStateBinding.bind(view);
        this.binding = empty_state_binding;
    }
}

/*
 * RecyclerView view holder whose item view is a ComposeView; it keeps that view and the
 * MultipleProductsListAdapter passed in, so bound content can reach both.
 */
package com.sap.ariba.ibx.ui.flow.list;

import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;

public final class ComposeViewHolder extends RecyclerView.ViewHolder {
    public final MultipleProductsListAdapter adapter;
    public final ComposeView composeView;

    public ComposeViewHolder(MultipleProductsListAdapter adapter, ComposeView composeView) {
        super(composeView);
        this.adapter = adapter;
        this.composeView = composeView;
    }
}

/*
 * Wraps a ComposeView as a RecyclerView row: the base holder takes it as the item view, and the
 * owning LineItemAdapter is kept alongside it.
 */
package com.sap.ariba.ibx.ui.lineitem;

import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;

public final class LineItemViewHolder extends RecyclerView.ViewHolder {

    public final LineItemAdapter owner;

    public final ComposeView composeView;

    public LineItemViewHolder(LineItemAdapter owner, ComposeView composeView) {
        super(composeView);
        this.owner = owner;
        this.composeView = composeView;
    }
}

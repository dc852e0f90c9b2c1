/*
 * Holds one RecyclerView row, keeps the owning PickerListAdapter and binds the row view to
 * EmptyStateBinding once, in the constructor, so the same binding object is reused each time the
 * holder is reused.
 */
package com.sap.ariba.ibx.ui.picker;

import databinding.EmptyStateBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PickerViewHolder extends RecyclerView.ViewHolder {
    public final PickerListAdapter adapter;
    public final EmptyStateBinding binding;

    public PickerViewHolder(final PickerListAdapter adapter, final View itemView) {
        super(itemView);
        this.adapter = adapter;
        binding = EmptyStateBinding.bind(itemView);
    }
}

/*
 * Holds one row of the categories list. The constructor finds the row's ObjectCell child and wraps
 * it, together with the root view, in a DividerBinding that the adapter reads.
 */
package com.sap.ariba.ibx.ui.shopping;

import databinding.DividerBinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.sap.ariba.ibx.R;
import com.sap.cloud.mobile.fiori.object.ObjectCell;

public final class ShoppingItemViewHolder extends RecyclerView.ViewHolder {
    public final CategoriesAdapter adapter;
    public final DividerBinding binding;

    public ShoppingItemViewHolder(CategoriesAdapter categoriesAdapter, View v) {
        super(v);
        this.adapter = categoriesAdapter;

        ObjectCell objectCell = (ObjectCell) ViewBindings.findChildViewById(v, R.id.duration_dialog_title);
        if (objectCell != null) {
            // The root cast throws ClassCastException if the row view is not a FrameLayout.
            DividerBinding dividerBinding = new DividerBinding((FrameLayout) v, objectCell, 2);
            this.binding = dividerBinding;
            return;
        }

        // A missing cell ends the constructor with a NullPointerException naming the resource, so
        // a holder never exists without its binding.
        String str = v.getResources().getResourceName(R.id.duration_dialog_title);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    /** The row's binding, under the name the categories adapter binds it by. */
    public DividerBinding getItemBinding() {
        return this.binding;
    }
}

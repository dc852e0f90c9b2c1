/*
 * Holds one user-profile row. The constructor finds the row's KeyValueCell child and wraps it,
 * with the root view cast to FrameLayout, in a DividerBinding.
 */
package com.sap.ariba.ibx.ui.userprofile;

import databinding.DividerBinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.sap.ariba.ibx.R;
import com.sap.cloud.mobile.fiori.misc.KeyValueCell;

public final class UserProfileViewHolder extends RecyclerView.ViewHolder {
    public final DividerBinding binding;
    public UserProfileViewHolder(View v)  {
        super(v);
        KeyValueCell keyValueCell = (KeyValueCell) ViewBindings.findChildViewById(v, R.id.account_key_value_cell);
        if (keyValueCell != null) {
            DividerBinding dividerBinding = new DividerBinding((FrameLayout) v, keyValueCell, 0);
            this.binding = dividerBinding;
            return;
        }
        // A missing cell throws a NullPointerException naming the resource, so no holder is built
        // without its binding.
        String str = v.getResources().getResourceName(R.id.account_key_value_cell);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}

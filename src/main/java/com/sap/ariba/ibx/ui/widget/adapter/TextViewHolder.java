/*
 * Wraps a RecyclerView row whose root is a FrameLayout holding a text view: the constructor finds
 * the view once and keeps it with the root in a DividerBinding.
 */
package com.sap.ariba.ibx.ui.widget.adapter;

import databinding.DividerBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.sap.ariba.ibx.R;

public final class TextViewHolder extends RecyclerView.ViewHolder {
    public final DividerBinding binding;

    public TextViewHolder(View view) {
        super(view);
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.address_text_view);
        // Fails at holder creation, with the resource name of address_text_view, when the inflated
        // row lacks that id.
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.address_text_view)));
        }
        // A root that is not a FrameLayout throws ClassCastException here.
        this.binding = new DividerBinding((FrameLayout) view, textView, 3);
    }
}

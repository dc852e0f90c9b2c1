/*
 * Wraps a RecyclerView row whose root is a FrameLayout holding a radio button: the constructor
 * finds the button once and keeps it with the root in a DividerBinding.
 */
package com.sap.ariba.ibx.ui.widget.adapter;

import databinding.DividerBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.sap.ariba.ibx.R;

public final class RadioViewHolder extends RecyclerView.ViewHolder {
    public final DividerBinding binding;

    public RadioViewHolder(View view) {
        super(view);
        RadioButton button = (RadioButton) ViewBindings.findChildViewById(view, R.id.address_radio_button);
        // Fails at holder creation, with the resource name of address_radio_button, when the
        // inflated row lacks that id.
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.address_radio_button)));
        }
        // A root that is not a FrameLayout throws ClassCastException here.
        this.binding = new DividerBinding((FrameLayout) view, button, 4);
    }
}

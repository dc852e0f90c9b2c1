package com.sap.cloud.mobile.fiori.formcell;

import com.sap.cloud.mobile.fiori.R;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;

import listeners.NavigationClickListener;

/**
 * View holder for a multiple-selection item.
 */
public final class CheckBoxViewHolder extends GestureViewHolder {

    /**
     * this view holder's adapter
     */
    public final GenericListPickerAdapter adapter;
    public final CheckedChangeListener checkListener;
    public final AppCompatCheckBox checkBox;

    /**
     * Constructor.
     *
     * @param adapter    this view holder's adapter
     * @param linearLayout linearLayout view
     * @param checkBox     checkBox view
     * @param itemView     item view
     */
    public CheckBoxViewHolder(
        GenericListPickerAdapter adapter,
        LinearLayout linearLayout, AppCompatCheckBox checkBox, View itemView) {

        super(itemView, linearLayout);

        this.adapter = adapter;
        // The row layout gets its own click listener; the check box keeps a separate
        // checked-change listener.
        NavigationClickListener navigationClickListener = new NavigationClickListener(3, this);

        checkListener = new CheckedChangeListener(0, this);

        linearLayout.setOnClickListener(navigationClickListener);

        this.checkBox = checkBox;
        this.checkBox.setBackgroundResource(R.color.fiori_caption_background);
        this.checkBox.setOnCheckedChangeListener(checkListener);
    }

    /**
     * Sets the adapter item as selected.
     *
     * @param isSelected a value of true indicates the item is selected.
     */
    @Override
    public final void setItemSelected(final boolean isSelected) {
        // Update the check state without notifying the listener
        CompoundButton checkBox = this.checkBox;

        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(isSelected);
        // Reattaching is required: without it, later user taps on this check box would go
        // unnoticed.
        checkBox.setOnCheckedChangeListener(this.checkListener);
        // The row background follows the check state and is set only after the check box is
        // updated.
        if (isSelected) {
            itemView.setBackgroundResource(R.drawable.detail_list_item_selector);
        } else {
            itemView.setBackgroundResource(R.drawable.detail_list_item_unselector);
        }
    }
}

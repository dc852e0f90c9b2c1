/*
 * View holder for a single-choice row. Clicking the row layout goes to a NavigationClickListener
 * built with code 4. setItemSelected keeps the radio button, the row background and the adapter's
 * shared fields in step. Selecting records the button in adapter.checkBox and the position in
 * adapter.selectedPosition, and with sections also updates adapter.sectionMap.
 */
package com.sap.cloud.mobile.fiori.formcell;

import com.sap.cloud.mobile.fiori.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatRadioButton;

import java.util.HashMap;
import java.util.Map;

import listeners.NavigationClickListener;

/**
 * View holder for a single-selection item.
 */
public final class RadioButtonViewHolder extends GestureViewHolder {

    public final GenericListPickerAdapter adapter;
    public final AppCompatRadioButton radioButton;

    /**
     * Constructor.
     *
     * @param adapter    this view holder's adapter
     * @param linearLayout LinearLayout
     * @param radioButton radioButton
     * @param itemView     item view
     */
    public RadioButtonViewHolder(
        GenericListPickerAdapter adapter,
        LinearLayout linearLayout, AppCompatRadioButton radioButton, View itemView) {
        super(itemView, linearLayout);

        this.adapter = adapter;
        NavigationClickListener navigationClickListener = new NavigationClickListener(4, this);
        linearLayout.setOnClickListener(navigationClickListener);

        this.radioButton = radioButton;
        this.radioButton.setBackgroundResource(R.color.fiori_caption_background);
    }

    @Override
    public final void setItemSelected(final boolean isSelected) {
        // Find the selected position and update the view
        AppCompatRadioButton radioButton = this.radioButton;
        radioButton.setChecked(isSelected);
        GenericListPickerAdapter adapter = this.adapter;
        if (isSelected) {
            adapter.checkBox = radioButton;
            int selectedPosition;
            int sectionPosition;
            if (!adapter.sections.isEmpty()) {
                // rowPosition and sectionPosition both come from getBindingAdapterPosition, so
                // they hold the same value, and sectionMap's outer and inner keys are that one
                // position.
                final int rowPosition = getBindingAdapterPosition();
                adapter.checkSectionPosition(rowPosition);

                // For sections and hierarchy
                selectedPosition = rowPosition;

                sectionPosition = getBindingAdapterPosition();
                adapter.checkSectionPosition(sectionPosition);

                // Checkbox maintenance
                final Map<Integer, AppCompatRadioButton> rowMap = new HashMap<>();
                rowMap.put(rowPosition, radioButton);
                // Putting a fresh map replaces any earlier entry for this position instead of
                // adding to it.
                adapter.sectionMap.put(sectionPosition, rowMap);

            } else {
                selectedPosition = getBindingAdapterPosition();
            }
            adapter.selectedPosition = selectedPosition;
            itemView.setBackgroundResource(R.drawable.detail_list_item_selector);
        } else {
            itemView.setBackgroundResource(R.drawable.detail_list_item_unselector);
            // The identity check leaves adapter.checkBox alone when another row's button has since
            // become the selected one.
            if (adapter.checkBox == radioButton) {
                adapter.checkBox = null;
            }
        }
    }
}

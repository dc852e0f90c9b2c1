/*
 * A selectable row with a radio button. Clicks on its container go to a navigation click listener
 * bound to this holder, and setChecked also records the checked button in the shared selection
 * state.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.view.View;
import android.widget.LinearLayout;
import com.sap.cloud.mobile.fiori.R;

import listeners.NavigationClickListener;

public final class RadioCellViewHolder extends SelectableCellViewHolder {
    public final androidx.appcompat.widget.AppCompatRadioButton radioButton;

    public final MultiSelectAdapter selectionState;

    public RadioCellViewHolder(MultiSelectAdapter selectionState, LinearLayout container, androidx.appcompat.widget.AppCompatRadioButton radioButton, View passedView) {
        super(passedView, container);
        this.selectionState = selectionState;
        container.setOnClickListener(new NavigationClickListener(6, this));
        this.radioButton = radioButton;
        radioButton.setBackgroundResource(R.color.fiori_caption_background);
    }

    @Override
    public void setChecked(boolean checked) {
        this.radioButton.setChecked(checked);
        if (checked) {
            this.selectionState.checkBox = this.radioButton;
        } else if (this.selectionState.checkBox == this.radioButton) {
            this.selectionState.checkBox = null;
        }
    }
}

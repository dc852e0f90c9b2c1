package com.sap.cloud.mobile.fiori.formcell;

import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import delegates.LabelDelegate;

/**
 * This row holds a label and a button and has no selection state, so setItemSelected does nothing.
 */
public final class ActionButtonViewHolder extends GestureViewHolder {

    /**
     * This field must be non-${null}
     */
    public final ConstraintLayout layout;

    /**
     * This field must be non-${null}
     */
    public final AppCompatTextView label;

    /**
     * This field must be non-${null}
     */
    public final Button button;

    /**
     * Constructor.
     *
     * @param layout ConstraintLayout
     * @param lable TextView
     * @param button Button
     */
    public ActionButtonViewHolder(ConstraintLayout layout, AppCompatTextView lable,
                           Button button) {
        // The item view passed is null; only the layout is handed to the base holder.
        super(null, layout);
        this.layout = layout;
        this.label = lable;
        this.button = button;

        // The label delegate is attached once here, at construction, not on each bind.
        ViewCompat.setAccessibilityDelegate(this.label, new LabelDelegate(6));
    }

    /**
     * Set a table row either selected or unselected
     *
     * @param isSelected true is selected
     */
    @Override
    public final void setItemSelected(boolean isSelected) {
        // NoOp
    }
}

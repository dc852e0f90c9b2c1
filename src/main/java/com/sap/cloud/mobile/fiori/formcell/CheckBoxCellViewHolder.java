/*
 * A selectable list row with a check box. Clicks on the row container go to a navigation click
 * listener, and check changes on the box go to a checked-change listener; both listeners are bound
 * to this holder.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.view.View;
import android.widget.LinearLayout;
import com.sap.cloud.mobile.fiori.R;

import listeners.NavigationClickListener;

public final class CheckBoxCellViewHolder extends SelectableCellViewHolder {
    public final androidx.appcompat.widget.AppCompatCheckBox checkBox;

    public final CheckedChangeListener checkedListener;

    public final MultiSelectAdapter selectionState;

    public CheckBoxCellViewHolder(MultiSelectAdapter selectionState, LinearLayout container, androidx.appcompat.widget.AppCompatCheckBox checkBox, View passedView) {
        super(passedView, container);
        this.selectionState = selectionState;
        NavigationClickListener clickListener = new NavigationClickListener(5, this);
        this.checkedListener = new CheckedChangeListener(1, this);
        container.setOnClickListener(clickListener);
        this.checkBox = checkBox;
        checkBox.setBackgroundResource(R.color.fiori_caption_background);
        checkBox.setOnCheckedChangeListener(this.checkedListener);
    }

    @Override
    public void setChecked(boolean checked) {
        // The listener is detached while the box is checked from code, so rebinding a row does not
        // report a change as if the user had toggled it; it is reattached right after.
        this.checkBox.setOnCheckedChangeListener(null);
        this.checkBox.setChecked(checked);
        this.checkBox.setOnCheckedChangeListener(this.checkedListener);
        this.itemView.setSelected(checked);
    }
}

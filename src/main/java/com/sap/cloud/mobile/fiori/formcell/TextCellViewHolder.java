/*
 * A selectable text row whose setChecked does nothing, so checking shows no state.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

public final class TextCellViewHolder extends SelectableCellViewHolder {
    /**
     * Not set by the constructor, so it stays null until assigned.
     */
    public AppCompatTextView textView;

    public TextCellViewHolder(View passedView, ViewGroup container) {
        super(passedView, container);
    }

    @Override
    public void setChecked(boolean checked) {}
}

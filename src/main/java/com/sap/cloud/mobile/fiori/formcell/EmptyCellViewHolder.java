/*
 * A selectable row holder with no check control, so setChecked does nothing.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.view.View;
import android.view.ViewGroup;

public final class EmptyCellViewHolder extends SelectableCellViewHolder {
    public EmptyCellViewHolder(View passedView, ViewGroup container) {
        super(passedView, container);
    }

    @Override
    public void setChecked(boolean checked) {}
}

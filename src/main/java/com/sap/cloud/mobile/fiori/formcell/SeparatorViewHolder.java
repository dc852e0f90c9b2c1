package com.sap.cloud.mobile.fiori.formcell;

import android.view.View;
import android.view.ViewGroup;

/** The list filter's separator row (MultiSelectAdapter): no checked state. */
public final class SeparatorViewHolder extends SelectableCellViewHolder {

    public SeparatorViewHolder(View passedView, ViewGroup container) {
        super(passedView, container);
    }

    @Override
    public void setChecked(boolean checked) {}
}

/*
 * View holder that only passes its views to GestureViewHolder; it ignores selection changes,
 * keeping no checked state and leaving the background unchanged.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.view.View;
import android.view.ViewGroup;

public final class EmptyViewHolder extends GestureViewHolder {

    /**
     * Constructor.
     *
     * @param itemView item view
     * @param linearLayout LinearLayout
     */
    public EmptyViewHolder(View itemView, ViewGroup linearLayout) {
        super(itemView, linearLayout);
    }

    @Override
    public final void setItemSelected(final boolean isSelected) {

    }
}

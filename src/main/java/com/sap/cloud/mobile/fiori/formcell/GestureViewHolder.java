/*
 * Base row holder that pairs a RecyclerView item with a GestureDetector and, when a content view
 * is given, a row background and touch handler; subclasses supply setItemSelected.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import com.sap.cloud.mobile.fiori.R;

import touch.TouchListener;

public abstract class GestureViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final View view;
    public final GestureDetector gestureDetector;

    public abstract void setItemSelected(boolean isSelected);

    public GestureViewHolder(View view, ViewGroup viewGroup) {
        // The item view handed to RecyclerView is viewGroup, not view.
        super(viewGroup);
        this.view = view;
        this.gestureDetector = new GestureDetector(viewGroup.getContext(), new ConsumingTapListener(0));
        // A null view skips the background and touch listener, but the detector is still created.
        if (view != null) {
            viewGroup.setBackgroundResource(R.drawable.fiori_list_picker_row_background);
            viewGroup.setOnTouchListener(new TouchListener(2, this));
        }
    }
}

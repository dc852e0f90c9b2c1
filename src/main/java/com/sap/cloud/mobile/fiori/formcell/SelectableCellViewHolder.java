/*
 * Base row holder whose item view is the container, with the passed view kept separately;
 * subclasses define how a row shows its checked state.
 */
package com.sap.cloud.mobile.fiori.formcell;

import com.sap.cloud.mobile.fiori.R;

import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;

public abstract class SelectableCellViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final View view;

    public final GestureDetector gestureDetector;

    public SelectableCellViewHolder(View passedView, ViewGroup container) {
        super(container);
        this.view = passedView;
        this.gestureDetector = new GestureDetector(container.getContext(), new ConsumingTapListener(2));
        // The background, and touch routing to this holder's gesture detector, are set only when a
        // view is passed.
        if (passedView != null) {
            container.setBackgroundResource(R.drawable.fd_form_cell_simple_list_view_background);
            container.setOnTouchListener(new CellTouchListener(0, this));
        }
    }

    public abstract void setChecked(boolean checked);
}

/*
 * Keeps the views of one option row, fixed when the listener is made, and passes them to the
 * cell's onToggleClicked on each click, so the cell receives that row's views rather than only the
 * clicked view.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Forwards clicks on an option row to its {@link CheckableListCell}. */
public final class ViewHolderClickListener implements View.OnClickListener {

    public final CheckableListCell owner;
    public final View anchorView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final FrameLayout container;

    public ViewHolderClickListener(CheckableListCell owner, View anchorView, TextView titleView, TextView subtitleView, FrameLayout container) {
        this.owner = owner;
        this.anchorView = anchorView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.container = container;
    }

    @Override
    public final void onClick(View view) {
        com.dynatrace.android.callback.a_2.k(view);
        try {
            // The clicked view itself is not passed on; the toggle works on the stored views.
            owner.onToggleClicked(anchorView, titleView, subtitleView, container);
        } finally {
            com.dynatrace.android.callback.a_2.l();
        }
    }
}

/*
 * Routes a click to one of two static handlers on LineItemDetailsFragment, chosen by the action
 * code given at construction, so one listener class serves both the navigation and save controls.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails;

import android.view.View;

public final class LineItemClickListener implements View.OnClickListener {
    public final int action;
    public final LineItemDetailsFragment fragment;

    public LineItemClickListener(LineItemDetailsFragment lineItemDetailsFragment, int i) {
        this.action = i;
        this.fragment = lineItemDetailsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Code 0 goes to navigation. Every other value, not only 1, goes to save.
        switch (this.action) {
            case 0:
                LineItemDetailsFragment.onNavigationClicked(this.fragment, view);
                return;
            default:
                LineItemDetailsFragment.onSaveClicked(this.fragment, view);
                return;
        }
    }
}

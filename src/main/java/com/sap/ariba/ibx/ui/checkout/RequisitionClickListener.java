/*
 * Sends a click to RequisitionSubmittedFragment's primary or secondary static handler, picked by
 * the index bound at construction, letting one listener type serve both buttons.
 */
package com.sap.ariba.ibx.ui.checkout;

import android.view.View;

public final class RequisitionClickListener implements View.OnClickListener {
    public final int index;
    public final RequisitionSubmittedFragment fragment;

    public RequisitionClickListener(RequisitionSubmittedFragment requisitionSubmittedFragment, int index) {
        this.index = index;
        this.fragment = requisitionSubmittedFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Index 0 is the primary action; every other value, including negatives, runs the
        // secondary handler.
        switch (this.index) {
            case 0:
                RequisitionSubmittedFragment.onPrimaryClick(this.fragment, view);
                break;
            default:
                RequisitionSubmittedFragment.onSecondaryClick(this.fragment, view);
                break;
        }
    }
}

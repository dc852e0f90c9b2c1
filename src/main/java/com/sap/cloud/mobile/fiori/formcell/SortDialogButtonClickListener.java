/*
 * Forwards a button click to the sort and filter dialog fragment: kind 0 goes to
 * onPrimaryActionClick and any other kind to onNavigationClick, each given the fragment and the
 * clicked view.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.view.View;

public final class SortDialogButtonClickListener implements View.OnClickListener {
    public final int kind;

    public final SortAndFilterDialogFragment fragment;

    public SortDialogButtonClickListener(SortAndFilterDialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch(this.kind) {
            default:
                SortAndFilterDialogFragment.onNavigationClick(this.fragment, view);
                return;

            case 0:
                break;
        }
        SortAndFilterDialogFragment.onPrimaryActionClick(this.fragment, view);
    }
}

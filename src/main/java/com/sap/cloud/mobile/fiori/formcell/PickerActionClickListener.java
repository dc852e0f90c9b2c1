/*
 * Handles the two action buttons of a list picker adapter: mode 0 clears every selection, and any
 * other mode selects all. Each click is bracketed by the a_2 calls k and l, and l also runs before
 * a throwable is rethrown, so the pair stays matched.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.view.View;

import java.util.ArrayList;

public final class PickerActionClickListener implements View.OnClickListener {
    /**
     * Only 0 is distinguished; every other value takes the select-all branch.
     */
    public final int mode;
    public final GenericListPickerAdapter adapter;

    public PickerActionClickListener(GenericListPickerAdapter genericListPickerAdapter, int i) {
        this.mode = i;
        this.adapter = genericListPickerAdapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                GenericListPickerAdapter genericListPickerAdapter = this.adapter;
                com.dynatrace.android.callback.a_2.k(view);
                try {
                    ArrayList selectedIds = genericListPickerAdapter.selectedIds;
                    // An empty selection makes the click a no-op, so the listener is not called
                    // and the summary is not rebuilt.
                    if (selectedIds.size() > 0) {
                        selectedIds.clear();
                        // One callback with a null id and false stands for the whole clear, not
                        // one call per removed id.
                        genericListPickerAdapter.selectionListener.onItemSelected(null, false);
                        genericListPickerAdapter.notifyDataSetChanged();
                        // The summary is refreshed only when a summaryHolder is attached.
                        FragmentInsetsListener fragmentInsetsListener = genericListPickerAdapter.summaryHolder;
                        if (fragmentInsetsListener != null) {
                            StringBuilder builder = genericListPickerAdapter.buildSummary(true);
                            GenericListPickerFormCellFragment.onSelectionChanged(fragmentInsetsListener.fragment, builder);
                        }
                    }
                    com.dynatrace.android.callback.a_2.l();
                    return;
                } catch (Throwable e) {
                    com.dynatrace.android.callback.a_2.l();
                    throw e;
                }
            }
            default: {
                GenericListPickerAdapter genericListPickerAdapter = this.adapter;
                com.dynatrace.android.callback.a_2.k(view);
                try {
                    // Selection and any notification are left entirely to selectAll.
                    genericListPickerAdapter.selectAll();
                    com.dynatrace.android.callback.a_2.l();
                    return;
                } catch (Throwable e) {
                    com.dynatrace.android.callback.a_2.l();
                    throw e;
                }
            }
        }
    }
}

package com.sap.cloud.mobile.fiori.formcell;

import androidx.lifecycle.ViewModel;

import java.util.HashMap;

/**
 * View model for FormCell holding entries, keyed by the cell's view id, that are dropped when it is cleared.
 */
public class FormCellViewModel extends ViewModel {
    public final HashMap<Integer, Object> entries = new HashMap<>();

    /**
     * Called when the owner is finally destroyed, not on configuration change, so entries survive
     * rotation.
     */
    @Override
    public final void onCleared() {
        entries.clear();

    }
}

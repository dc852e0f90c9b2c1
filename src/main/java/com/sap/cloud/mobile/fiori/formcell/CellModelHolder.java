package com.sap.cloud.mobile.fiori.formcell;

/**
 * Holds the list picker adapter.
 */
public class CellModelHolder extends androidx.lifecycle.ViewModel {
    /**
     * Public and mutable; users read and replace the adapter directly.
     */
    public GenericListPickerAdapter cellModel;

    /** The adapter, under the name the list picker fragment reads and writes. */
    public GenericListPickerAdapter getAdapter() {
        return cellModel;
    }

    public void setAdapter(GenericListPickerAdapter adapter) {
        cellModel = adapter;
    }
}

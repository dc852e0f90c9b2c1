package com.sap.cloud.mobile.fiori.formcell;

/**
 * Holds the list picker adapter.
 */
public class CellModelHolder extends androidx.lifecycle.ViewModel {
    /**
     * Public and mutable; users read and replace the adapter directly.
     */
    public GenericListPickerAdapter cellModel;
}

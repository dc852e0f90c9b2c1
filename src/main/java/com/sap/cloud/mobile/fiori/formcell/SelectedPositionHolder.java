package com.sap.cloud.mobile.fiori.formcell;

/**
 * Holds the position of the selected row, or -1 when no row is selected.
 */
public final class SelectedPositionHolder extends androidx.lifecycle.ViewModel {

    /**
     * Stays -1 until a row is chosen; check for -1 before using it as an index.
     */
    public int selectedPosition = -1;
}

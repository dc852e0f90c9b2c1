/*
 * Holds the FilterDialogFragment passed to the constructor, alongside whatever FormCellAdapter
 * itself provides.
 */
package com.sap.cloud.mobile.fiori.formcell;

public final class FilterDialogCallback extends FormCellAdapter {

    public final FilterDialogFragment filterDialog;

    public FilterDialogCallback(FilterDialogFragment fragment) {
        this.filterDialog = fragment;
    }
}

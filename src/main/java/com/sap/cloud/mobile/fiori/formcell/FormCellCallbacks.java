package com.sap.cloud.mobile.fiori.formcell;

/** Callback interface for FormCells: the list picker's exit dialog reports whether the changes are to be saved.
 */
public interface FormCellCallbacks {
    void onExitDialogClosed(boolean saveSelection);

}

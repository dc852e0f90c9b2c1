package com.sap.cloud.mobile.fiori.formcell;

/** Callback interface for FormCells. Currently it declares no methods.
 */
public interface FormCellCallbacks {

}

package com.sap.cloud.mobile.fiori.formcell;

/**
 * Interface for holders of FormCell views. Currently it declares no methods.
 */
public interface FormCellHolder {
}

package com.sap.cloud.mobile.fiori.formcell;

/**
 * This minimal interface must be implemented by all FormCells.
 */
public interface FormCell {

}

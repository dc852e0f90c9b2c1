package com.sap.cloud.mobile.fiori.formcell;

/**
 * Interface for optional FormCell features. Currently it declares no methods.
 */
public interface FormCellFeature {
}

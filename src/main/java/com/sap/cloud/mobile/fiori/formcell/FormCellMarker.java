package com.sap.cloud.mobile.fiori.formcell;

/**
 * Marker interface for form cell classes.
 */
public interface FormCellMarker {
}

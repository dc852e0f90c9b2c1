package com.sap.cloud.mobile.fiori.formcell;

/**
 * Marker interface without members.
 */
public interface FormCellListener {}

/*
 * Declares an empty interface with no methods to implement.
 */
package com.sap.cloud.mobile.fiori.formcell;

public interface FormCellCallback {}

/*
 * Declares a final class with no fields, methods or behavior.
 */
package com.sap.cloud.mobile.fiori.formcell;

public final class FormCellEmptyMarker {}

package com.sap.cloud.mobile.fiori.formcell;

/**
 * Marker interface for the selection of an item.
 */
public interface Selectable {
}

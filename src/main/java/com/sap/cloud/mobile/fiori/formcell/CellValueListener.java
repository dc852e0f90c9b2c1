/*
 * Declares an interface with no methods, so implementing it requires nothing.
 */
package com.sap.cloud.mobile.fiori.formcell;

public interface CellValueListener {
}

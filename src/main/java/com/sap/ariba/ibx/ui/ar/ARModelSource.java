/*
 * Empty interface with no members; ARModelSourceBase is the shown type implementing it.
 */
package com.sap.ariba.ibx.ui.ar;

public interface ARModelSource {
}

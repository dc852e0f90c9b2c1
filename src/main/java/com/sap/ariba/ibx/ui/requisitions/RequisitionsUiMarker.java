/*
 * Empty abstract base type with no state or behavior of its own.
 */
package com.sap.ariba.ibx.ui.requisitions;

public abstract class RequisitionsUiMarker {
}

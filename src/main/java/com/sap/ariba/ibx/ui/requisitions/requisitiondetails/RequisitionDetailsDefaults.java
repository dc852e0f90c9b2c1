/*
 * Empty final class with no members, state or behaviour of its own.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails;

public final class RequisitionDetailsDefaults {
}

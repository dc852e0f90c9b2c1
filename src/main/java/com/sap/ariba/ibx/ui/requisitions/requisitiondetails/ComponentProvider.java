/*
 * Empty marker interface; RequisitionDetailsFragment's inject() casts its generated component to
 * this type.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails;

public interface ComponentProvider {

}

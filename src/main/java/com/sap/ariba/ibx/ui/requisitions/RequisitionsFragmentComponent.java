/*
 * Empty marker type that the requisitions fragment's injected component is cast to.
 */
package com.sap.ariba.ibx.ui.requisitions;

public interface RequisitionsFragmentComponent {
}

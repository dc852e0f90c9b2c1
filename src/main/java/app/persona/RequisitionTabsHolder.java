/*
 * Mutable holder for one RequisitionTabs reference, null until something assigns it.
 */
package app.persona;

import com.sap.ariba.ibx.ui.requisitions.RequisitionTabs;

public final class RequisitionTabsHolder {

    public RequisitionTabs tabs;
}

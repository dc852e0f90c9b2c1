/*
 * Empty interface; the approve fragment casts its generated component to it.
 */
package com.sap.ariba.ibx.ui.approve;

public interface ApproveActions {
}

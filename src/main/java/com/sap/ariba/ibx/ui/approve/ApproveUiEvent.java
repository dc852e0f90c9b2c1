/*
 * Empty abstract base with no members; it cannot be instantiated directly.
 */
package com.sap.ariba.ibx.ui.approve;

public abstract class ApproveUiEvent {
}

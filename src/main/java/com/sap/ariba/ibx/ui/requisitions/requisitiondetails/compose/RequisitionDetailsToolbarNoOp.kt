/*
 * A single shared do-nothing callback for parameters needing () -> Unit.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails.compose

internal object RequisitionDetailsToolbarNoOp : () -> Unit {
    override fun invoke() {}
}

/*
 * Dispatches a toolbar menu result. A one-action withdraw menu calls onAccepted with true, and a
 * one-action delete menu calls onRejected with true. Any other result calls neither callback.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import com.google.android.gms.internal.mlkit_vision_common.RequisitionToolbarMenu

class ScreenResultHandler(
    private val result: RequisitionToolbarMenu,
    private val onAccepted: (Boolean) -> Unit,
    private val onRejected: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        val isOneAction = this.result is OneActionMenu
        if (isOneAction && (this.result as OneActionMenu).menuItem == WithdrawAction.WITHDRAW) {
            this.onAccepted.invoke(true)
        } else if (isOneAction && (this.result as OneActionMenu).menuItem == DeleteAction.DELETE) {
            this.onRejected.invoke(true)
        } else {
            val isIcon = this.result is IconMenu
        }
    }
}

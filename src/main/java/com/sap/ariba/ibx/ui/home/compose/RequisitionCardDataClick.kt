/*
 * Wraps a no-argument click callback as a function object that forwards each call.
 */
package com.sap.ariba.ibx.ui.home.compose

internal class RequisitionCardDataClick(
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}

/*
 * Binds line item and order ids so an argumentless call asks the view model to reload data.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails

internal class ReloadDataAction(
    private val viewModel: LineItemDetailsViewModel,
    private val lineItemId: String,
    private val orderId: String,
) : () -> Unit {
    override fun invoke() {
        viewModel.reloadData(lineItemId, orderId)
    }
}

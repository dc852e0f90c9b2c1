/*
 * Binds line item and order ids so an argumentless call triggers the view model's pull-to-refresh.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails

internal class PullToRefreshAction(
    private val viewModel: LineItemDetailsViewModel,
    private val lineItemId: String,
    private val orderId: String,
) : () -> Unit {
    override fun invoke() {
        viewModel.pullToRefresh(lineItemId, orderId)
    }
}

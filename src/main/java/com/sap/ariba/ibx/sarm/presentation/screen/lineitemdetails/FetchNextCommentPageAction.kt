/*
 * Binds line item and order ids so an argumentless call requests the view model's next comment
 * page.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails

internal class FetchNextCommentPageAction(
    private val viewModel: LineItemDetailsViewModel,
    private val lineItemId: String,
    private val orderId: String,
) : () -> Unit {
    override fun invoke() {
        viewModel.fetchNextCommentPage(lineItemId, orderId)
    }
}

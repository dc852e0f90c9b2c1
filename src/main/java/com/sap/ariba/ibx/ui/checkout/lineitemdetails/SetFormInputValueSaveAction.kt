/*
 * On a successful save, queues ItemSavedEvent on the owner's queue, then ends the view model's
 * loading.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails

private class SetFormInputValueSaveAction(
    private val viewModel: LineItemDetailsViewModel,
    private val owner: LineItemDetailsViewModel
) : () -> Unit {
    override fun invoke() {
        owner.eventQueue.queueEvent(ItemSavedEvent)
        viewModel.hideLoading()
    }
}

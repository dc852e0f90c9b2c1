/*
 * On a failed save, applies the value captured at construction to its input id on the owner, then
 * ends the view model's loading.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails

private class SetFormInputValueSaveError(
    private val viewModel: LineItemDetailsViewModel,
    private val owner: LineItemDetailsViewModel,
    private val inputId: String,
    private val value: Any?
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        owner.applyInputValue(inputId, value)
        viewModel.hideLoading()
    }
}

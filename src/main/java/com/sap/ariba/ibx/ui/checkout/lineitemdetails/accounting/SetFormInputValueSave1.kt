/*
 * Success callback of a save: posts ActionCallback to the target's save registry, forwards the
 * key's value, and then hides the owner's loading indicator.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting

class SetFormInputValueSave1(
    private val owner: AccountingViewModel,
    private val target: AccountingViewModel,
    private val key: String,
    private val value: Any?
) : () -> Unit {
    override fun invoke() {
        target.saveRegistry.post(ActionCallback)
        target.forwardValueUpdate(key, value)
        owner.hideLoading()
    }
}

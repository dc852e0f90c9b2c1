/*
 * Failure callback of the same save: leaves the exception unused, still forwards the value and
 * hides loading, but posts nothing.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting

class SetFormInputValueSave2(
    private val owner: AccountingViewModel,
    private val target: AccountingViewModel,
    private val key: String,
    private val value: Any?
) : (Throwable) -> Unit {
    override fun invoke(exception: Throwable) {
        target.forwardValueUpdate(key, value)
        owner.hideLoading()
    }
}

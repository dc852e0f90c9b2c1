/*
 * Identity mapping for CustomFieldPickerState, for callers that need a mapper but no change.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting

/** Returns the picker state unchanged. */
internal object AccountingViewModelKtIdentity1 : (CustomFieldPickerState) -> CustomFieldPickerState {
    override fun invoke(it: CustomFieldPickerState): CustomFieldPickerState = it
}

/*
 * Wraps the accounting view model's clearValidation call as a no-argument function value.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails

import com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting.AccountingViewModel

internal class AccountingResetAction(private val accountingViewModel: AccountingViewModel) : () -> Unit {
  override fun invoke() {
    accountingViewModel.clearValidation()
  }
}

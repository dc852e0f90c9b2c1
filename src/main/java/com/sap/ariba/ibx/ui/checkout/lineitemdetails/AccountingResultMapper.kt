/*
 * Pairs a line item result, fixed at construction, with each accounting result passed in, and
 * returns them together as CombinedUiData.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails

import com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting.AccountingUiData

internal class AccountingResultMapper(private val lineResult: LineItemDetailsUiData) :
    (AccountingUiData) -> CombinedUiData {
  override fun invoke(accResult: AccountingUiData): CombinedUiData {
    return CombinedUiData(lineResult, accResult)
  }
}

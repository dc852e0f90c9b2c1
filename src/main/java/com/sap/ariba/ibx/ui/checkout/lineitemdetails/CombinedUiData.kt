package com.sap.ariba.ibx.ui.checkout.lineitemdetails

import app.screen.ResultData
import com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting.AccountingUiData

/** UI data containing both line item details and accounting information. */
data class CombinedUiData(
    val lineItemDetails: LineItemDetailsUiData,
    val accounting: AccountingUiData,
) : ResultData {
  /**
   * Either part being busy marks the whole combined screen busy.
   */
  override fun isBusy(): Boolean = lineItemDetails.isBusy || accounting.isBusy
}

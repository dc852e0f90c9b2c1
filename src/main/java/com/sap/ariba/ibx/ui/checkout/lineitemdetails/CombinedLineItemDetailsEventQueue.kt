package com.sap.ariba.ibx.ui.checkout.lineitemdetails

import com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting.AccountingViewModel
import com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting.ActionAccountingReset
import com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting.SaveAttempt
import com.sap.ariba.ibx.utils.Signal

/** Handles pending save and refresh requests from the line-item-details and accounting child view models. */
internal class CombinedLineItemDetailsEventQueue(
  private val lineViewModel: LineItemDetailsViewModel,
  private val accountingViewModel: AccountingViewModel,
  private val owner: CombinedLineItemDetailsViewModel,
) : suspend (Signal, Signal, Signal) -> Any? {

  /**
   * The three signals are never read; the two pending values decide what runs. Line-item requests
   * are handled before accounting ones, so one call may save or refresh twice.
   */
  override suspend fun invoke(first: Signal, second: Signal, third: Signal): Any? {
    val saveResults = lineViewModel.saveableStateHolder.value
    val accountingResult = accountingViewModel.saveRegistry.value

    if (saveResults != null) {
      when (saveResults) {
        // With no pending line-item change, a save is reported as done at once.
        SaveResultNone -> owner.eventQueue.send(SavedEvent)
        is LineItemSaveAttempt -> owner.save(saveResults.onSuccess, saveResults.onFailure)
        is LineItemRefresh -> owner.refreshLineItem()
        else -> Unit
      }
    }

    if (accountingResult != null) {
      when (accountingResult) {
        ActionAccountingReset -> owner.refreshLineItem()
        is SaveAttempt -> owner.save(accountingResult.onSuccess, accountingResult.onFailure)
        else -> Unit
      }
    }

    // Returns the queue state as it is after any sends above.
    return owner.eventQueue.state.value
  }
}

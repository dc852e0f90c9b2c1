package com.sap.ariba.ibx.ui.checkout.lineitemdetails

import app.validation.ErrorMessage
import com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting.AccountingViewModel
import com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting.SaveAttempt
import com.sap.ariba.ibx.ui.widget.EmptyStringArrayConfig
import com.sap.ariba.ibx.utils.ItemBase as Signal

/** Handles pending save requests from the line-item-details and accounting child view models. */
internal class CombinedLineItemDetailsEventQueue(
  private val lineViewModel: LineItemDetailsViewModel,
  private val accountingViewModel: AccountingViewModel,
  private val owner: CombinedLineItemDetailsViewModel,
) : suspend (Signal, Signal, Signal) -> Any? {

  /**
   * The three signals are never read; the two pending values decide what runs. Line-item requests
   * are handled before accounting ones, so one call may save twice.
   */
  override suspend fun invoke(first: Signal, second: Signal, third: Signal): Any? {
    val saveResults = lineViewModel.saveableStateHolder.value
    val accountingResult = accountingViewModel.saveRegistry.value

    if (saveResults != null) {
      when (saveResults) {
        is SaveCallbacks -> owner.save(saveResults.onSuccess) { saveResults.onFailure() }
        // The line's own message (a refused quantity change) is shown over the screen.
        is ErrorMessage -> owner.sendEvent(ShowSnackbarEvent(EmptyStringArrayConfig(saveResults.messageResId)))
        else -> Unit
      }
    }

    if (accountingResult != null) {
      when (accountingResult) {
        is SaveAttempt -> owner.save(accountingResult.onSuccess, accountingResult.onFailure)
        else -> Unit
      }
    }

    // Returns the queue state as it is after any sends above.
    return owner.messageQueue.d.value
  }
}

/*
 * Turns a line item result into the combined screen state by following the accounting content
 * state. Loading, error and idle accounting states replace the line result, and an accounting
 * result is paired with it as CombinedUiData. An idle accounting state also clears accounting
 * validation on every call.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails

import com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting.AccountingUiData
import com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting.AccountingViewModel
import app.screen.AccountingScreenUiData
import app.screen.ErrorContentState
import app.screen.IdleState
import app.screen.LoadingContentState
import app.screen.ResultContentState
import uistate.UiState

/** Combines a line item result with the accounting screen state; resets accounting validation when idle. */
internal class UiStateMapper(
    private val accountingScreenUiData: AccountingScreenUiData,
    private val accountingViewModel: AccountingViewModel,
) : (LineItemDetailsUiData) -> UiState {
  override fun invoke(lineResult: LineItemDetailsUiData): UiState {
    val content = accountingScreenUiData.contentState
    val myMapper = AccountingResultMapper(lineResult)
    // The line result is dropped unless accounting has a result. For example, accounting still
    // loading yields LoadingContentState even when line data is ready.
    val state = when (content) {
      is LoadingContentState, is ErrorContentState, is IdleState -> content
      is ResultContentState -> ResultContentState(myMapper(content.data as AccountingUiData))
      else -> throw NoWhenBranchMatchedException()
    }
    val accountingReset = AccountingResetAction(accountingViewModel)
    // Since state comes from accounting, this holds only when the accounting content is idle.
    if (state is IdleState) {
      accountingReset()
    }
    return state
  }
}

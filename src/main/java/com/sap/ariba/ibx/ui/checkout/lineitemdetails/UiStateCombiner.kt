/*
 * Builds the screen state from the line state, the accounting screen data and a loading flag.
 * Loading overrides everything. Otherwise a line result is merged with accounting through
 * UiStateMapper, and loading, error or idle line states pass through unchanged.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails

import com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting.AccountingViewModel
import app.screen.AccountingScreenUiData
import app.screen.ErrorContentState
import app.screen.IdleState
import app.screen.LoadingContentState
import app.screen.ResultContentState
import uistate.UiState

/** Builds the combined screen state; while loading, the screen shows the loading state. */
internal class UiStateCombiner(private val accountingViewModel: AccountingViewModel) :
    suspend (UiState, AccountingScreenUiData, Boolean) -> CombinedScreenData {
  override suspend fun invoke(
    lineState: UiState,
    accountingScreenUiData: AccountingScreenUiData,
    loading: Boolean,
  ): CombinedScreenData {
    var content = lineState
    if (loading) {
      content = LoadingContentState()
    } else {
      // The mapper is only built here, so accounting validation can be reset only when not
      // loading.
      val contentMapper = UiStateMapper(accountingScreenUiData, accountingViewModel)
      content = when (content) {
        is LoadingContentState, is ErrorContentState, is IdleState -> content
        is ResultContentState -> contentMapper(content.data as LineItemDetailsUiData)
        else -> throw NoWhenBranchMatchedException()
      }
    }
    return CombinedScreenData(content)
  }
}

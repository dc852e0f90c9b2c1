/*
 * Builds a callback that triggers the view model's pullToRefresh each time it is invoked.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.requisitions

internal fun RequisitionsScreenPullRefreshAction(viewModel: RequisitionsViewModel): () -> Unit =
        {
            viewModel.pullToRefresh()
        }

/*
 * Renders the My Requests result inside a box: a full-size lazy list of counter rows, with an
 * error banner on top when error is not null. Both click callbacks are passed on to every row. The
 * banner's own callbacks do nothing, so it stays visible until error becomes null.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequests

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import errors.ErrorMessage
import com.sap.ariba.ibx.sarm.presentation.common.ErrorBanner

internal class MyRequestResultContent(
    val error: ErrorMessage?,
    val items: List<MyRequestsUiModel>,
    val onRequestedItemsClick: () -> Unit,
    val onRequisitionsClick: () -> Unit
) {
    @Composable
    operator fun BoxScope.invoke() {
        LazyColumn(modifier = Modifier.fillMaxSize(), content = MyRequestResultLazyListContent(items, onRequestedItemsClick, onRequisitionsClick))
        // Error state — just show the message (refresh is handled via pull-to-refresh)
        if (error != null) {
            ErrorBanner(
                stringResource(error.messageId),
                MyRequestResultNoOpAction,
                MyRequestResultNoOpDismissAction,
            )
        }
    }
}

/*
 * Composable body for the pull-to-refresh box on the empty screen: a lazy column bound to the
 * given list state, whose only content is the single empty card.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequesteditems

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.e
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * listState comes from the caller, so the scroll position is kept by whoever owns that state, not
 * by this object.
 */
internal class EmptyScreenPullRefreshContent(
    private val listState: LazyListState
) : (BoxScope) -> Unit {

    @Composable
    override fun invoke(pullRefreshLayoutScope: BoxScope) {
        LazyColumn(
            modifier = Modifier.e(1f),
            state = listState,
            verticalArrangement = Arrangement.e,
            content = EmptyScreenItemsBuilder()
        )
    }
}

/*
 * Re-enters HomeScreenResult with the pull state, items, error, list state and holder captured
 * when this object was built, ignoring the flags passed to invoke.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.home

import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.i
import app.ui.model.RequestedItems
import app.state.ErrorState

/** Restarts the home screen result with fixed change flags. */
internal class HomeScreenResultRecompose(
    private val pullRefreshState: PullRefreshState,
    private val items: List<RequestedItems>,
    private val error: ErrorState?,
    private val listState: W.b_2,
    private val holder: i,
    changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // c_2.f0 always receives 585. HomeScreenBodyContent calls HomeScreenResult with 584, which
        // differs from this value only in the lowest bit.
        val finalChanged = androidx.compose.runtime.c_2.f0(585)
        HomeScreenResult(
            pullRefreshState,
            items,
            error,
            listState,
            holder,
            composer,
            finalChanged
        )
    }
}

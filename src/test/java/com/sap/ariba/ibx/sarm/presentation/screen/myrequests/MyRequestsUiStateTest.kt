/*
 * Feeds my-requests states through the view model's mapping flow and checks the content each state
 * becomes. MyRequestsState takes the requisitions count first and the requested-items count
 * second.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequests

import androidx.slidingpanelayout.widget.UiStateMappingFlow
import app.state.ContentState
import app.state.ErrorState
import app.state.IdleState
import app.state.ItemsState
import app.state.LoadingState
import app.state.NoChangeState
import com.sap.ariba.ibx.sarm.R
import errors.ErrorMessage
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import requests.MyRequestsState

/** How the my-requests counts become the screen's content (the view model's mapping). */
class MyRequestsUiStateTest {

    /**
     * Collects the whole mapped flow and keeps only each result's content state, one per input
     * state and in the same order.
     */
    private fun map(vararg states: MyRequestsState) =
        runBlocking { UiStateMappingFlow(5, flowOf(*states), Any()).toList() }.map { (it as MyRequestsUiState).contentState }

    @Test
    fun failedCountsShowErrorRowsAndTheBannerNamesTheRequestedItemsFirst() {
        val failure = IllegalStateException("offline")
        val (loading, refetching, oneFailed, bothFailed) = map(
            MyRequestsState(ItemsState(2), LoadingState),
            MyRequestsState(IdleState, ItemsState(4)),
            MyRequestsState(ErrorState(failure), ItemsState(4)),
            MyRequestsState(ErrorState(failure), ErrorState(failure)),
        )

        // With the requested-items count still loading, nothing new is shown, even though the
        // requisitions count of 2 is ready.
        assertEquals(NoChangeState, loading)
        // An idle requisitions count gives idle content with no banner, even though four requested
        // items are known.
        assertEquals(ContentState(MyRequestsContent(IdleState, null)), refetching)
        assertEquals(
            ContentState(
                MyRequestsContent(
                    ItemsState(listOf(CounterUiModel(RequestType.ORDER_REQUESTED_ITEMS, 4), CountErrorUiModel(RequestType.CREATE_REQUISITION))),
                    ErrorMessage(R.string.error_loading_requisitions),
                )
            ),
            oneFailed,
        )
        // When both counts fail, the failure itself becomes the content and the banner speaks of
        // the requested items, not the requisitions.
        assertEquals(
            ContentState(MyRequestsContent(ErrorState(failure), ErrorMessage(R.string.error_loading_requested_items))),
            bothFailed,
        )
    }
}

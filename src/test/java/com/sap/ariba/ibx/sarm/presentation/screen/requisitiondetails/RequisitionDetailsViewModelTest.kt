/*
 * Drives RequisitionDetailsViewModel directly over a store built on the demo repository, first
 * loading requisition02 and then its next comment page. Each look at the screen goes through
 * rows(), which unwraps the view model's content into a flat row list of header, key-value,
 * line-item and comment rows. The final check reads the store's own state to see which page number
 * the loaded details keep.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.requisitiondetails

import android.os.Looper
import app.comment.state.CommentAction
import app.player.base.UseCaseDependencies
import app.reducers.RequisitionDetailsReducer
import app.requisition.RequisitionDetailsState
import app.requisition.dto.RequisitionDetailsDto
import app.state.ContentState
import app.state.EmptyState
import app.state.LineItemData
import app.state.LoadingState
import app.ui.model.CommentListItem
import app.ui.model.HeaderListItem
import app.ui.model.LineItemListItem
import com.sap.ariba.ibx.sarm.data.repository.requisition.RequisitionDemoRepository
import com.sap.ariba.ibx.sarm.presentation.common.PlainTextResource
import com.sap.ariba.ibx.sarm.presentation.screen.requisitiondetails.middleware.FetchCommentPageMiddleware
import com.sap.ariba.ibx.sarm.presentation.screen.requisitiondetails.middleware.RequisitionDetailsMiddleware
import com.sap.ariba.ibx.sarm.redux.ReduxStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import model.KeyValueListItem
import model.ShowMoreListItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RequisitionDetailsViewModelTest {

    @Test
    @Suppress("UNCHECKED_CAST")
    fun detailsShowHeaderAddressLineItemsAndPagedComments() {
        val repository = RequisitionDemoRepository(UseCaseDependencies(Dispatchers.Default, Dispatchers.IO))
        val viewModel = RequisitionDetailsViewModel(
            ReduxStore(
                { state, action -> RequisitionDetailsReducer()(state as RequisitionDetailsState, action as CommentAction) },
                listOf(RequisitionDetailsMiddleware(repository), FetchCommentPageMiddleware(repository))
                    as List<suspend (ReduxStore, Any, suspend (Any) -> Unit) -> Unit>,
                RequisitionDetailsState(EmptyState, LoadingState, LoadingState),
            )
        )
        fun rows(): List<*> {
            // Idling the main looper first runs anything queued on it, so the read comes after
            // those updates.
            shadowOf(Looper.getMainLooper()).idle()
            val content = (viewModel.state.value.contentState as ContentState).data as RequisitionDetailsContent
            // The rows are the payload of a LineItemData, which needs its own cast to a list.
            return (content.uiModels as LineItemData<*>).data as List<*>
        }

        // initialLoad suspends, so runBlocking waits for it to finish before the rows are read.
        runBlocking { viewModel.initialLoad("requisition02") }
        var rows = rows()
        assertEquals("PR12893524", (rows.first() as HeaderListItem).headerData.subtitle)
        // requisition02 ships to one requester, given twice: the count shows instead of an address.
        val shipTo = rows.filterIsInstance<KeyValueListItem>().first().value
        assertEquals(false, shipTo is PlainTextResource)
        // Two line items and two comments, with no show-more row after this first comment page.
        assertEquals(2, rows.filterIsInstance<LineItemListItem>().size)
        assertEquals(2, rows.filterIsInstance<CommentListItem>().size)
        assertEquals(false, rows.contains(ShowMoreListItem))

        // Fetching the next page adds two comments to the two already shown, giving four.
        runBlocking { viewModel.fetchNextCommentPage("requisition02") }
        rows = rows()
        assertEquals(4, rows.filterIsInstance<CommentListItem>().size)
        // The next request asks for the page after the one just loaded.
        val details = ((viewModel.store.state.value as RequisitionDetailsState).requisitionDetails as LineItemData<*>).data
        assertEquals(2, (details as RequisitionDetailsDto).actualPageNumber)
    }
}

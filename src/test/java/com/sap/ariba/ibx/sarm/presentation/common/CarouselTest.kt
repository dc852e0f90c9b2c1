/*
 * Loads requisitions from the demo repository through a requisitions view model built on a
 * hand-made Redux store. It then composes a Carousel from the resulting cards and checks what the
 * carousel shows and what a tap on a card reports. The card data is read out of the view model's
 * state before any composition starts. The carousel is therefore fed a fixed ItemsState, not the
 * live view model.
 */
package com.sap.ariba.ibx.sarm.presentation.common

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyListState
import app.reducers.RequisitionsReducer
import app.requisition.list.RequisitionsState
import app.requisition.state.Action
import app.state.ContentState
import app.state.ItemsState
import app.state.LoadingState
import app.ui.model.CardListItem
import cards.PaginationFooter
import com.sap.ariba.ibx.sarm.presentation.screen.ScreenTestSupport
import com.sap.ariba.ibx.sarm.presentation.screen.requisitions.RequisitionsContent
import com.sap.ariba.ibx.sarm.presentation.screen.requisitions.RequisitionsViewModel
import com.sap.ariba.ibx.sarm.presentation.screen.requisitions.middleware.FetchRequisitionsMiddleware
import com.sap.ariba.ibx.sarm.presentation.screen.requisitions.middleware.RequisitionsMiddleware
import com.sap.ariba.ibx.sarm.redux.ReduxStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The card carousel of a home section, drawing the demo repository's requisitions as RequisitionsViewModel maps them
 * on its first load.
 */
@RunWith(RobolectricTestRunner::class)
class CarouselTest {

    @Test
    @Suppress("UNCHECKED_CAST")
    fun showsOneCardPerRequisitionAndReportsTheTappedOne() {
        val repository = ScreenTestSupport.demoRepository()
        // The store is assembled from the reducer and two middlewares cast to the store's untyped
        // signatures, which is why UNCHECKED_CAST is suppressed. It starts from an empty list in
        // LoadingState.
        val viewModel = RequisitionsViewModel(
            ReduxStore(
                { state, action -> RequisitionsReducer()(state as RequisitionsState, action as Action) },
                listOf(FetchRequisitionsMiddleware(repository), RequisitionsMiddleware())
                    as List<suspend (ReduxStore, Any, suspend (Any) -> Unit) -> Unit>,
                RequisitionsState(emptyList(), LoadingState, 0, false),
            )
        )
        // Items appear only once the load completes, so the test polls items() below instead of
        // reading it at once.
        viewModel.initialLoad()
        // Each safe cast yields null unless the state holds a ContentState whose data is
        // RequisitionsContent with an ItemsState model. So items() stays null while loading and in
        // any other state.
        fun items() = (((viewModel.state.value.contentState as? ContentState)?.data as? RequisitionsContent)
            ?.uiModels as? ItemsState<List<*>>)?.items
        // Polls for at most ten seconds, idling the main looper so posted work runs and sleeping
        // 20 ms between tries. If time runs out, items() is still null and the !! below throws.
        val end = System.currentTimeMillis() + 10_000
        while (items() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Two requisitions are fewer than a page: no footer loads more.
        assertTrue(items().toString(), items()!!.none { it == PaginationFooter })
        // Only CardListItem entries become cards. Any other entry is dropped, so the carousel gets
        // exactly the cards whose titles are checked below.
        val cards = items()!!.filterIsInstance<CardListItem>().map { it.cardData }

        // Collects every argument the carousel passes to onItemClick, so the test can check both
        // the value and how many taps were reported.
        val tapped = mutableListOf<Any?>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            Carousel(
                title = "My requisitions",
                state = ItemsState(cards),
                onEmptyStateViewAll = {},
                carouselState = LazyListState(),
                errorData = ErrorStateData("Error", "Could not load", "Retry", "Retry loading") {},
                emptyData = EmptyCardData("Nothing here", "No requisitions"),
                onItemClick = { tapped += it },
            )
        }
        // Lays the composition out so its semantics tree holds the carousel's texts before they
        // are read.
        ScreenTestSupport.settle(activity)

        val shown = ScreenTestSupport.shownTexts(activity)
        assertTrue(shown.toString(), "My requisitions" in shown)
        cards.forEach { assertTrue(shown.toString(), it.cardHeaderData.title in shown) }
        // The first card's tap reports that requisition's id.
        ScreenTestSupport.tap(activity, cards[0].cardHeaderData.title)
        // A list of exactly one entry shows the single tap reached one card, once.
        assertEquals(listOf("requisition01"), tapped)
    }
}

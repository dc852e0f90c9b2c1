/*
 * Builds the home, My Requests and My Requested Items view models from the Koin graph that
 * startSarmKoin fills. It runs them over the demo repository. A shared first-page view model, with
 * its own Redux store, loads the requested items once. Its state is then handed to the home and My
 * Requests view models, while My Requested Items loads its own pages. Coroutines finish on
 * background dispatchers and the main looper, so awaitUntil drives both until each state arrives.
 */
package com.sap.ariba.ibx.sarm.di

import analytics.AnalyticsEvent
import analytics.Logger2
import android.os.Looper
import app.auth.Name
import app.auth.UserProfile
import app.items.Action
import app.player.base.UseCaseDependencies
import app.reducers.MyRequestedItemsStateReducer
import app.state.ContentState
import app.state.ItemsState
import app.state.LoadingState
import app.state4.CopyExternalState
import app.state4.InitAction
import app.ui.model.CardCell
import card.LoadingMoreItem
import com.sap.ariba.ibx.sarm.data.repository.requisition.RequisitionDemoRepository
import com.sap.ariba.ibx.sarm.domain.data.Persona
import com.sap.ariba.ibx.sarm.presentation.screen.home.HomeContent
import com.sap.ariba.ibx.sarm.presentation.screen.home.HomeViewModel
import com.sap.ariba.ibx.sarm.presentation.screen.myrequesteditems.MyRequestedItemsContent
import com.sap.ariba.ibx.sarm.presentation.screen.myrequesteditems.MyRequestedItemsViewModel
import com.sap.ariba.ibx.sarm.presentation.screen.myrequests.CounterUiModel
import com.sap.ariba.ibx.sarm.presentation.screen.myrequests.MyRequestsContent
import com.sap.ariba.ibx.sarm.presentation.screen.myrequests.MyRequestsViewModel
import com.sap.ariba.ibx.sarm.presentation.screen.myrequests.RequestType
import com.sap.ariba.ibx.sarm.presentation.shared.requesteditems.RequestedItemsFirstPageViewModel
import com.sap.ariba.ibx.sarm.presentation.shared.requesteditems.middleware.FetchRequestedItemsFirstPageMiddleware
import com.sap.ariba.ibx.sarm.redux.ReduxStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import paging.RequestedItemsFirstPageState

/** The navigation graph's view models, as the Koin module builds them, over the demo data. */
@RunWith(RobolectricTestRunner::class)
class SarmModuleTest {

    /**
     * Clears the global Koin context after each test, so the next startSarmKoin starts from an
     * empty one.
     */
    @After
    fun tearDown() = stopKoin()

    /** Runs the main looper until the view models' state flows have caught up. */
    private fun awaitUntil(condition: () -> Boolean) {
        // A 10-second deadline, after which the last check fails the test.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            // Robolectric's main looper only runs its queued tasks when idled, so state-flow
            // updates posted to main wait for this call.
            shadowOf(Looper.getMainLooper()).idle()
            // Gives work on Dispatchers.Default and IO time to post its results before the next
            // check.
            Thread.sleep(20)
        }
        // Checks once more after the loop, so a timeout fails here instead of returning quietly.
        assertEquals(true, condition())
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun homeAndMyRequestsShowTheRequestedItemsOfTheSharedStore() {
        val session = UserProfile().apply { name = Name.SAMPLE; email = ""; persona = Persona.Requester }
        // A logger that drops every event, so the view models can log without side effects.
        val logger = object : Logger2 { override fun log(logEvent: AnalyticsEvent) {} }
        val repository = RequisitionDemoRepository(UseCaseDependencies(Dispatchers.Default, Dispatchers.IO))
        startSarmKoin(session, logger, repository)
        val koin = GlobalContext.get()

        // The shared first page of requested items that the three screens read.
        val shared = RequestedItemsFirstPageViewModel(
            ReduxStore(
                { state, action -> MyRequestedItemsStateReducer()(state as RequestedItemsFirstPageState, action as Action) },
                listOf(FetchRequestedItemsFirstPageMiddleware(repository)) as List<suspend (ReduxStore, Any, suspend (Any) -> Unit) -> Unit>,
                RequestedItemsFirstPageState(LoadingState),
            )
        )
        shared.initialLoad()
        // Waits until the state moves from loading to an ItemsState, which is when the fetch has
        // been reduced.
        awaitUntil { (shared.items.value as RequestedItemsFirstPageState).requestedItems is ItemsState<*> }
        val firstPage = (shared.items.value as RequestedItemsFirstPageState).requestedItems

        val home = koin.get<HomeViewModel>()
        assertEquals("JB", home.toolBarState.userNameInitial)
        // Home receives the already-loaded page instead of fetching its own.
        home.setExternalState(firstPage)
        awaitUntil { home.uiState.value.contentState is ContentState }
        val section = ((home.uiState.value.contentState as ContentState).data as HomeContent).uiModels.single()
        // Four requested items appear both as the section's count and as its listed items.
        assertEquals(4, section.count)
        assertEquals(4, (section.data as ItemsState<List<*>>).items.size)

        val myRequests = koin.get<MyRequestsViewModel>()
        runBlocking {
            // InitAction is dispatched before the external state is copied in. Both calls suspend,
            // so runBlocking waits for each.
            myRequests.store.dispatch(InitAction)
            myRequests.store.dispatch(CopyExternalState(firstPage))
        }
        awaitUntil { myRequests.state.value.contentState is ContentState }
        val counts = ((myRequests.state.value.contentState as ContentState).data as MyRequestsContent).uiModels
        // Four requested items come from the shared page, and two requisitions match the demo list
        // in RequisitionDemoRepositoryTest.
        assertEquals(
            ItemsState(listOf(CounterUiModel(RequestType.ORDER_REQUESTED_ITEMS, 4), CounterUiModel(RequestType.CREATE_REQUISITION, 2))),
            counts,
        )

        val requestedItems = koin.get<MyRequestedItemsViewModel>()
        // This view model is not given the shared state; it loads its own first page.
        requestedItems.loadNextPage()
        // The first item becoming a CardCell marks the end of loading placeholders.
        awaitUntil {
            val content = (requestedItems.uiState.value.contentState as? ContentState)?.data as? MyRequestedItemsContent
            (content?.uiModels as? ItemsState<List<*>>)?.items?.firstOrNull() is CardCell
        }
        val cards = (((requestedItems.uiState.value.contentState as ContentState).data as MyRequestedItemsContent).uiModels as ItemsState<List<*>>).items
        // Four items are fewer than a page of 20: no item loads more.
        assertEquals(4, cards.size)
        // With four items and a page size of 20, nothing remains to load, so no loading-more row
        // is appended.
        assertEquals(false, cards.contains(LoadingMoreItem))
    }
}

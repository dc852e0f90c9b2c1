/*
 * Renders the requested-items screen in a Robolectric activity inside a two-route NavHost. Its
 * view model comes from Koin over the demo data, and the shared first page comes from
 * ScreenTestSupport. The test waits until the view model's state holds four cards and the first
 * card's title is on screen, then taps it. It checks that navigation reached the line-item route
 * with the card's ids as arguments. tearDown stops Koin so the next test can start it again.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequesteditems

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.state.ContentState
import app.state.ItemsState
import app.ui.model.CardCell
import app.ui.model.RequestedItemCardId
import com.sap.ariba.ibx.sarm.presentation.screen.ScreenTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The requested items screen: the shared first page shows as cards, and a tapped card opens its line item. */
@RunWith(RobolectricTestRunner::class)
class MyRequestedItemsScreenTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    @Suppress("UNCHECKED_CAST")
    fun showsTheRequestedItemsAndOpensTheTappedOne() {
        val repository = ScreenTestSupport.startKoinOnDemoData()
        val viewModel = GlobalContext.get().get<MyRequestedItemsViewModel>()
        val shared = ScreenTestSupport.sharedRequestedItems(repository)

        lateinit var navController: NavHostController
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            navController = rememberNavController()
            NavHost(navController, startDestination = "requestedItems") {
                composable("requestedItems") { MyRequestedItemsScreen(navController, shared, viewModel, false) }
                // A placeholder destination: only the route and its arguments are checked, not
                // what it shows.
                composable("lineItemDetails/{requisitionId}/{lineItemId}/{lineItemIndex}") { Text("line item") }
            }
        }
        // Idling the main looper runs the first composition and anything it posted before polling
        // starts.
        shadowOf(Looper.getMainLooper()).idle()

        // The screen asks for the shared first page itself and hands it to its own store.
        fun cards() = ((((viewModel.uiState.value.contentState as? ContentState)?.data as? MyRequestedItemsContent)
            ?.uiModels as? ItemsState<List<*>>)?.items.orEmpty()).filterIsInstance<CardCell>()
        // The safe casts give an empty list while the content is still loading, so the wait keeps
        // polling instead of throwing.
        ScreenTestSupport.awaitUntil(activity) { cards().size == 4 }
        val first = cards().first().cardData
        // The state can be ready before the card is drawn, so this also waits for the title; the
        // first lambda supplies the shown texts as the failure message.
        ScreenTestSupport.awaitUntil(activity, { ScreenTestSupport.shownTexts(activity).toString() }) {
            first.cardHeaderData.title in ScreenTestSupport.shownTexts(activity)
        }

        ScreenTestSupport.tap(activity, first.cardHeaderData.title)
        val id = first.selectedItemData as RequestedItemCardId
        assertEquals("lineItemDetails/{requisitionId}/{lineItemId}/{lineItemIndex}", navController.currentDestination?.route)
        val arguments = navController.currentBackStackEntry!!.arguments!!
        assertEquals(id.requisitionId, arguments.getString("requisitionId"))
        assertEquals(id.lineItemId, arguments.getString("lineItemId"))
    }
}

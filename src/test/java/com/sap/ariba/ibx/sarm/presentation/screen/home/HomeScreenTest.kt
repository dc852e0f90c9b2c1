/*
 * Drives HomeScreen over demo data with Koin started for a requester, covering the requested-items
 * carousel, pull-to-refresh, and the exit dialog on back. Every test goes through open(). It
 * starts Koin, builds the shared requested-items view model over a repository a test may wrap,
 * composes the screen in a NavHost, and waits until the items show. Koin is global, so tearDown
 * stops it after each test.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.home

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.sap.ariba.ibx.global.settings.AppSetting
import com.sap.ariba.ibx.sarm.data.repository.requisition.RequisitionRepository
import com.sap.ariba.ibx.sarm.presentation.screen.ScreenTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The home screen: the shared requested items in their carousel; "view all" opens the requests tab. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {

    /**
     * Koin's global context outlives a single test, so it is stopped here and the next open() can
     * start it anew.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * Set inside the composition. The tests read its current destination after navigation.
     */
    private lateinit var navController: NavHostController

    /** The home screen over the demo data, once its requested items show. */
    private fun open(onExit: () -> Unit = {}, items: (RequisitionRepository) -> RequisitionRepository = { it }): ComponentActivity {
        val repository = ScreenTestSupport.startKoinOnDemoData()
        // Koin must already be started by the line above, or this lookup in GlobalContext fails.
        val viewModel = GlobalContext.get().get<HomeViewModel>()
        // The items function lets a test wrap the repository, for example to count calls. The
        // default returns the demo repository unchanged.
        val shared = ScreenTestSupport.sharedRequestedItems(items(repository))
        val engager = ScreenTestSupport.engager()

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            navController = rememberNavController()
            NavHost(navController, startDestination = "home") {
                composable("home") {
                    // The shared view model and engager are passed in, so the screen uses the
                    // instances built above rather than its own.
                    HomeScreen(navController, engager, AppSetting(), rememberLazyListState(), onExit, shared, viewModel, false)
                }
                composable("requestsSubGraph") { Text("requests") }
            }
        }

        // The screen asks for the shared first page itself: four requested items in the demo data.
        ScreenTestSupport.awaitUntil(activity, { ScreenTestSupport.shownTexts(activity).toString() }) {
            ScreenTestSupport.shownTexts(activity)
                .containsAll(listOf("My Requested Items", "WH-1000XM4 wireless noise cancelling headphone", "View All (4)"))
        }
        // Returned only after the wait succeeds, so every test starts with the items already
        // shown.
        return activity
    }

    @Test
    fun showsTheRequestedItemsAndOpensThemAll() {
        val activity = open()
        ScreenTestSupport.tap(activity, "View All (4)")
        assertEquals("requestsSubGraph", navController.currentDestination?.route)
    }

    /** Pulling the list down loads the requested items again. */
    @Test
    fun aPullReloadsTheRequestedItems() {
        // Counts every getMyRequestedItems call, including the first-page load that open() waits
        // for.
        var loads = 0
        // Delegation through "by demo" forwards every other repository method unchanged. Only
        // getMyRequestedItems is wrapped.
        val activity = open(items = { demo ->
            object : RequisitionRepository by demo {
                override suspend fun getMyRequestedItems(params: Int) = demo.getMyRequestedItems(params).also { loads++ }
            }
        })
        // Recorded after open(), so earlier loads are excluded. Only a call made after the pull
        // can raise loads above this value.
        val before = loads
        // Picks the first node whose own texts include the section title. The pull starts at its
        // centre.
        val section = ScreenTestSupport.nodes(activity).first { "My Requested Items" in ScreenTestSupport.texts(it) }
        // Drags 600 pixels downward in ten steps, with 16 ms of looper time between moves, then
        // lifts.
        ScreenTestSupport.pull(activity, section.boundsInRoot.center, 600f)
        ScreenTestSupport.awaitUntil(activity, { "loads: $loads" }) { loads > before }
    }

    /** Back at home asks first: Cancel stays, Confirm runs the exit action. */
    @Test
    fun backAsksBeforeExiting() {
        // Counts calls to the exit callback handed to HomeScreen, so the test can tell Cancel from
        // Confirm.
        var exits = 0
        val activity = open(onExit = { exits++ })
        val question = "Do you want to exit the app?"

        activity.onBackPressedDispatcher.onBackPressed()
        ScreenTestSupport.settle(activity)
        // The dialog may live in its own window, so texts are read across all windows rather than
        // only the activity's.
        assertTrue(ScreenTestSupport.textsOfAllWindows().toString(), question in ScreenTestSupport.textsOfAllWindows())
        ScreenTestSupport.tapInAnyWindow(activity, "Cancel")
        // The question is gone after Cancel, and the zero below shows the exit action did not run.
        assertFalse(question in ScreenTestSupport.textsOfAllWindows())
        assertEquals(0, exits)

        // Cancel did not exit, so a second back press raises the same question again.
        activity.onBackPressedDispatcher.onBackPressed()
        ScreenTestSupport.settle(activity)
        ScreenTestSupport.tapInAnyWindow(activity, "Confirm")
        assertEquals(1, exits)
        // Confirm both runs the exit action once and dismisses the dialog.
        assertFalse(question in ScreenTestSupport.textsOfAllWindows())
    }
}

/*
 * Renders the my-requests screen in a Robolectric activity, with its view model from Koin over the
 * demo data, the shared requested items and a test engager. The screen's own loads fill in both
 * counts. The test waits until the labels and their counts are shown, taps the requested-items
 * label and checks that the NavHost moved to that route. Koin is stopped after each test so the
 * next one can start it again.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequests

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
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

/** The my-requests screen over the demo data: it loads its counts and opens the list of a tapped count. */
@RunWith(RobolectricTestRunner::class)
class MyRequestsScreenTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun showsTheCountsAndOpensTheRequestedItems() {
        val repository = ScreenTestSupport.startKoinOnDemoData()
        val viewModel = GlobalContext.get().get<MyRequestsViewModel>()
        val shared = ScreenTestSupport.sharedRequestedItems(repository)
        val engager = ScreenTestSupport.engager()

        lateinit var navController: NavHostController
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            navController = rememberNavController()
            NavHost(navController, startDestination = "myRequests") {
                composable("myRequests") { MyRequestsScreen(engager, navController, shared, viewModel, false) }
                // A placeholder destination: only the route change is checked.
                composable("requestedItems") { Text("requested items list") }
            }
        }
        // Idling the main looper lets the first composition run and launch the loads before the
        // wait begins.
        shadowOf(Looper.getMainLooper()).idle()

        // The screen starts both loads itself: four requested items and two requisitions in the demo data.
        ScreenTestSupport.awaitUntil(activity, { ScreenTestSupport.shownTexts(activity).toString() }) {
            ScreenTestSupport.shownTexts(activity).containsAll(listOf("Requested Items", "4", "Requisitions", "2"))
        }

        // Tapping the label itself is enough to open the list.
        ScreenTestSupport.tap(activity, "Requested Items")
        assertEquals("requestedItems", navController.currentDestination?.route)
    }
}

/*
 * Hosts DummyScreen as the start destination of a three-route NavHost, with the requester persona
 * provided through LocalB360Persona. It reads the shown tabs and taps one. The nav controller is
 * captured from inside the composition, so the test can inspect the destination and back stack
 * after the tap. The other two routes hold only a Text, so the test checks navigation rather than
 * those screens.
 */
package com.sap.ariba.ibx.sarm.presentation.navigation

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.sap.ariba.ibx.sarm.domain.data.Persona
import com.sap.ariba.ibx.sarm.presentation.LocalB360Persona
import com.sap.ariba.ibx.sarm.presentation.screen.ScreenTestSupport
import com.sap.ariba.ibx.sarm.presentation.screen.dummy.DummyScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The tabs under a sarm screen: the persona's tabs show, and a tab opens its route. */
@RunWith(RobolectricTestRunner::class)
class NavigationTabsTest {

    @Test
    fun showsThePersonasTabsAndOpensTheTappedOne() {
        // Assigned during the first composition. Reading it before setContent has composed would
        // throw.
        lateinit var navController: NavHostController
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            navController = rememberNavController()
            // The persona provided here is what decides which tabs the screen offers.
            CompositionLocalProvider(LocalB360Persona provides Persona.Requester) {
                NavHost(navController, startDestination = "todo") {
                    composable("todo") { DummyScreen("To-Dos", navController) }
                    composable("home") { Text("home screen") }
                    composable("requestsSubGraph") { Text("requests") }
                }
            }
        }
        // Lays the composition out so its tabs are in the semantics tree before texts are read.
        ScreenTestSupport.settle(activity)

        val shown = ScreenTestSupport.shownTexts(activity)
        assertTrue(shown.toString(), shown.containsAll(listOf("Home", "Requests")))
        // "To-Dos" is only the screen's title: a requester has no to-dos tab.
        assertEquals(shown.toString(), 1, shown.count { it == "To-Dos" })

        // Taps the innermost clickable node showing "Requests", then settles so navigation
        // completes before the route is read.
        ScreenTestSupport.tap(activity, "Requests")
        assertEquals("requestsSubGraph", navController.currentDestination?.route)
        // Switching tabs leaves no back stack: the previous tab's route was popped.
        assertEquals(listOf("requestsSubGraph"), navController.currentBackStack.value.mapNotNull { it.destination.route })
    }
}

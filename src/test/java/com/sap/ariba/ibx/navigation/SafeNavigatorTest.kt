/*
 * Drives SafeNavigator over a NavController with a two-destination graph and a lifecycle the test
 * moves by hand. While the lifecycle is below RESUMED, navigation calls are refused. Within one
 * resume, only the first navigation goes through and later ones are refused. Each refusal is
 * logged as the same DevLog, and moving out of RESUMED and back allows one more navigation.
 */
package com.sap.ariba.ibx.navigation

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.Navigator
import androidx.test.core.app.ApplicationProvider
import app.action.DevLog
import app.action.Logger
import app.action.NamedAction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Navigation is taken once per resume and refused while the screen is not resumed. */
@RunWith(RobolectricTestRunner::class)
class SafeNavigatorTest {
    /**
     * A minimal navigator, registered under the name plain, whose destinations are bare
     * NavDestinations; it lets the graph be built without fragments or activities.
     */
    @Navigator.Name("plain")
    private class PlainNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    private val logged = mutableListOf<NamedAction>()
    private val owner = object : LifecycleOwner {
        // createUnsafe skips LifecycleRegistry's main-thread check, so the test can set states
        // directly.
        val registry = LifecycleRegistry.createUnsafe(this)
        override val lifecycle: Lifecycle get() = registry
    }
    private val navController = NavController(ApplicationProvider.getApplicationContext<Context>()).apply {
        navigatorProvider.addNavigator(PlainNavigator())
        val plain = navigatorProvider.getNavigator<PlainNavigator>("plain")
        // Destinations 1 and 2, starting at 1; setting the graph puts the controller on the start
        // destination.
        graph = NavGraph(navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply {
            addDestination(plain.createDestination().apply { id = 1 })
            addDestination(plain.createDestination().apply { id = 2 })
            setStartDestination(1)
        }
    }
    /**
     * The logger records each action so the refusals can be compared.
     */
    private val navigator = SafeNavigator(navController, owner.registry, object : Logger {
        override fun log(action: NamedAction) { logged += action }
    })

    @Test
    fun oneNavigationIsAllowedPerResume() {
        owner.registry.currentState = Lifecycle.State.STARTED
        // STARTED is below RESUMED, so this call is refused and the controller stays on 1.
        navigator.navigate(2)
        assertEquals(1, navController.currentDestination?.id)

        owner.registry.currentState = Lifecycle.State.RESUMED
        navigator.navigate(2)
        // The second navigation in the same resume is refused, so the controller stays on 2.
        navigator.navigate(1)
        assertEquals(2, navController.currentDestination?.id)
        // Two refusals: the one while STARTED and the second call while RESUMED.
        assertEquals(listOf(DevLog("Navigation is currently not allowed."), DevLog("Navigation is currently not allowed.")), logged)

        // Dropping to CREATED and coming back to RESUMED starts a new resume, so navigateUp is
        // allowed and returns to 1.
        owner.registry.currentState = Lifecycle.State.CREATED
        owner.registry.currentState = Lifecycle.State.RESUMED
        navigator.navigateUp()
        assertEquals(1, navController.currentDestination?.id)
    }
}

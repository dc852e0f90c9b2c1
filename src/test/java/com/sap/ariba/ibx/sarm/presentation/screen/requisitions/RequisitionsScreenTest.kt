/*
 * Renders RequisitionsScreen in a Robolectric activity inside a two-route NavHost. It gives the
 * screen a RequisitionsViewModel built by hand over a ReduxStore that has the list reducer and the
 * fetch middlewares on demo data. The view model is placed in a ViewModelStore first, and that
 * store's owner is provided through LocalViewModelStoreOwner, so a lookup for
 * RequisitionsViewModel under it returns this instance. The test waits for the first demo card,
 * taps it, and checks the route and argument that navigation lands on.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.requisitions

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.reducers.RequisitionsReducer
import app.requisition.list.RequisitionsState
import app.requisition.state.Action
import app.state.LoadingState
import com.sap.ariba.ibx.sarm.presentation.screen.ScreenTestSupport
import com.sap.ariba.ibx.sarm.presentation.screen.requisitions.middleware.FetchRequisitionsMiddleware
import com.sap.ariba.ibx.sarm.presentation.screen.requisitions.middleware.RequisitionsMiddleware
import com.sap.ariba.ibx.sarm.redux.ReduxStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The requisitions screen: it loads the demo requisitions as cards, and a tapped card opens its details. */
@RunWith(RobolectricTestRunner::class)
class RequisitionsScreenTest {

    @Test
    @Suppress("UNCHECKED_CAST")
    fun showsTheRequisitionsAndOpensTheTappedOne() {
        // Indexing the provider below creates the view model now, before anything is composed, and
        // caches it in this store.
        val store = ViewModelStore()
        // The view model the screen asks its owner for, built as the graph builds it.
        ViewModelProvider(store, object : ViewModelProvider.Factory {
            // The factory ignores modelClass and always builds a RequisitionsViewModel, so the
            // cast to T holds only for the class requested below.
            override fun <T : ViewModel> create(modelClass: Class<T>): T = RequisitionsViewModel(
                ReduxStore(
                    { state, action -> RequisitionsReducer()(state as RequisitionsState, action as Action) },
                    listOf(FetchRequisitionsMiddleware(ScreenTestSupport.demoRepository()), RequisitionsMiddleware())
                        as List<suspend (ReduxStore, Any, suspend (Any) -> Unit) -> Unit>,
                    RequisitionsState(emptyList(), LoadingState, 0, false),
                )
            ) as T
        })[RequisitionsViewModel::class.java]
        // A minimal owner exposing that store, so view-model lookups in the screen reach the
        // cached instance.
        val owner = object : ViewModelStoreOwner { override val viewModelStore = store }
        val engager = ScreenTestSupport.engager()

        // lateinit because the controller only exists once setContent composes; the assertions
        // read it afterwards.
        lateinit var navController: NavHostController
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            navController = rememberNavController()
            NavHost(navController, startDestination = "requisitions") {
                composable("requisitions") {
                    CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                        RequisitionsScreen(engager, navController, false)
                    }
                }
                // The details route only has to exist so the tap can navigate to it; its content
                // is plain text.
                composable("requisitionDetails/{requisitionId}") { Text("details") }
            }
        }
        // Runs the pending main-looper work so the first composition and the graph setup happen
        // before polling starts.
        shadowOf(Looper.getMainLooper()).idle()

        // The demo data's first requisition.
        ScreenTestSupport.awaitUntil(activity, { ScreenTestSupport.shownTexts(activity).toString() }) {
            "WH-1000XM4 wireless noise cancelling headphone" in ScreenTestSupport.shownTexts(activity)
        }
        // The tap must navigate to the details route; the route compared is the pattern, and the
        // id travels in the arguments.
        ScreenTestSupport.tap(activity, "WH-1000XM4 wireless noise cancelling headphone")
        assertEquals("requisitionDetails/{requisitionId}", navController.currentDestination?.route)
        // requisition01 is the demo id behind the card whose text was tapped.
        assertEquals("requisition01", navController.currentBackStackEntry!!.arguments!!.getString("requisitionId"))
    }
}

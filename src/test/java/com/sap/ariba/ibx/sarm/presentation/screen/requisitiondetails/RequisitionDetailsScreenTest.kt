/*
 * Renders the requisition-details screen in a Robolectric activity, with a view model on its own
 * store. The store is built on the demo repository with the details and comment-page middlewares,
 * and a state that starts empty and loading. The screen is handed requisition02 and loads it
 * itself; the test waits until the requisition number, its formatted total and the two address
 * labels are shown. The line-item route is a placeholder, and the final check shows that the load
 * did not navigate away.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.requisitiondetails

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.comment.state.CommentAction
import app.reducers.RequisitionDetailsReducer
import app.requisition.RequisitionDetailsState
import app.state.EmptyState
import app.state.LoadingState
import com.sap.ariba.ibx.sarm.presentation.screen.ScreenTestSupport
import com.sap.ariba.ibx.sarm.presentation.screen.requisitiondetails.middleware.FetchCommentPageMiddleware
import com.sap.ariba.ibx.sarm.presentation.screen.requisitiondetails.middleware.RequisitionDetailsMiddleware
import com.sap.ariba.ibx.sarm.redux.ReduxStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The requisition details screen over the demo data: it loads the requisition and shows its header and delivery. */
@RunWith(RobolectricTestRunner::class)
class RequisitionDetailsScreenTest {

    @Test
    @Suppress("UNCHECKED_CAST")
    fun loadsAndShowsTheRequisition() {
        val repository = ScreenTestSupport.demoRepository()
        // The cast fits the middleware list to the store's function type, and the reducer casts
        // each action to CommentAction.
        val viewModel = RequisitionDetailsViewModel(
            ReduxStore(
                { state, action -> RequisitionDetailsReducer()(state as RequisitionDetailsState, action as CommentAction) },
                listOf(RequisitionDetailsMiddleware(repository), FetchCommentPageMiddleware(repository))
                    as List<suspend (ReduxStore, Any, suspend (Any) -> Unit) -> Unit>,
                RequisitionDetailsState(EmptyState, LoadingState, LoadingState),
            )
        )
        lateinit var navController: NavHostController
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            navController = rememberNavController()
            NavHost(navController, startDestination = "requisitionDetails") {
                composable("requisitionDetails") { RequisitionDetailsScreen(navController, "requisition02", false, viewModel) }
                composable("lineItemDetails/{requisitionId}/{lineItemId}/{lineItemIndex}") { Text("line item") }
            }
        }
        // Idling the main looper runs the first composition, which starts the load.
        shadowOf(Looper.getMainLooper()).idle()

        // The screen starts the load itself: the header with the requisition's number and total, then its delivery.
        ScreenTestSupport.awaitUntil(activity, { ScreenTestSupport.shownTexts(activity).toString() }) {
            // The backslash keeps the dollar sign literal instead of starting a string template.
            ScreenTestSupport.shownTexts(activity).containsAll(listOf("PR12893524", "Total: \$2,227.00", "Ship To", "Bill To"))
        }
        // The screen must stay on its own route after loading.
        assertEquals("requisitionDetails", navController.currentDestination?.route)
    }
}

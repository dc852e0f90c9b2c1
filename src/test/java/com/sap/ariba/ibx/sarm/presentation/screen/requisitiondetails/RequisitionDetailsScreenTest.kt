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
import app.state.ContentState
import app.state.EmptyState
import app.state.LineItemData
import app.state.LoadingState
import app.ui.model.LineItemListItem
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

/** The requisition details screen over the demo data: it loads the requisition and opens a tapped line item. */
@RunWith(RobolectricTestRunner::class)
class RequisitionDetailsScreenTest {

    @Test
    @Suppress("UNCHECKED_CAST")
    fun showsTheRequisitionAndOpensATappedLineItem() {
        val repository = ScreenTestSupport.demoRepository()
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
        shadowOf(Looper.getMainLooper()).idle()

        // The screen starts the load itself; the header names the requisition's number.
        ScreenTestSupport.awaitUntil(activity, { ScreenTestSupport.shownTexts(activity).toString() }) {
            ScreenTestSupport.shownTexts(activity).contains("PR12893524")
        }
        val content = (viewModel.state.value.contentState as ContentState).data as RequisitionDetailsContent
        val item = ((content.uiModels as LineItemData<*>).data as List<*>).filterIsInstance<LineItemListItem>().first()

        ScreenTestSupport.tap(activity, item.title)
        val entry = navController.currentBackStackEntry!!
        assertEquals("lineItemDetails/{requisitionId}/{lineItemId}/{lineItemIndex}", entry.destination.route)
        assertEquals(item.lineItemId, entry.arguments?.getString("lineItemId"))
        assertEquals(item.itemNumber.toString(), entry.arguments?.getString("lineItemIndex"))
    }
}

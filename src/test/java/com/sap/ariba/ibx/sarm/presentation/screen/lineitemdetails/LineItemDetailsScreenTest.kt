/*
 * Builds LineItemDetailsViewModel in a hand-made ViewModelStore, with four middlewares over a
 * given repository. It composes LineItemDetailsScreen under that store's owner. The tests check
 * the loaded content, the collapsed sections and their show-more buttons, the comments sheet, and
 * an error followed by a retry. The w411dp-h4000dp qualifier gives the screen 4000dp of height, so
 * content far down can be read without scrolling.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.compose.rememberNavController
import app.player.base.LineItemDetailsAction
import app.reducers.Reducers
import app.state.EmptyState
import app.state.LoadingState
import app.state3.CommentScreenState
import app.state3.LineItemDetailsState
import app.state3.LineItemScreenState
import com.sap.ariba.ibx.sarm.data.repository.requisition.RequisitionRepository
import com.sap.ariba.ibx.sarm.presentation.screen.ScreenTestSupport
import com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails.middleware.FetchLineItemCommentPageMiddleware
import com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails.middleware.FetchLineItemDetailsMiddleware
import com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails.middleware.LineItemDetailsRouterMiddleware
import com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails.middleware.LineItemDetailsTransformationMiddleware
import com.sap.ariba.ibx.sarm.redux.ReduxStore
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The line-item details screen: it loads the demo line item through the store as the graph builds
 * it, shows its header, sections and comments; a section's show-more button opens the rest of it,
 * the comments' button opens them in the sheet. A failed load shows the error, whose button loads again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h4000dp")
class LineItemDetailsScreenTest {

    /** The screen for line 1 of the demo's first requisition, its view model built as the graph builds it. */
    @Suppress("UNCHECKED_CAST")
    private fun open(repository: RequisitionRepository): ComponentActivity {
        // The view model is created in this store up front. A lookup of LineItemDetailsViewModel
        // through this store's owner then finds the instance built here.
        val store = ViewModelStore()
        ViewModelProvider(store, object : ViewModelProvider.Factory {
            // The factory ignores modelClass and always returns this view model cast to T. It is
            // only ever asked for LineItemDetailsViewModel.
            override fun <T : ViewModel> create(modelClass: Class<T>): T = LineItemDetailsViewModel(
                ReduxStore(
                    { state, action -> Reducers().reduceLineItem(state as LineItemDetailsState, action as LineItemDetailsAction) },
                    listOf(
                        LineItemDetailsRouterMiddleware(1, ScreenTestSupport.logger),
                        LineItemDetailsTransformationMiddleware(),
                        FetchLineItemDetailsMiddleware(repository),
                        FetchLineItemCommentPageMiddleware(repository),
                    ) as List<suspend (ReduxStore, Any, suspend (Any) -> Unit) -> Unit>,
                    LineItemDetailsState(LoadingState, LineItemScreenState(EmptyState, true, true), CommentScreenState(LoadingState, emptyList(), 0, 0, false)),
                )
            ) as T
        })[LineItemDetailsViewModel::class.java]
        // Wraps the store so it can be provided to the composition below.
        val owner = object : ViewModelStoreOwner { override val viewModelStore = store }

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // Any view model lookup inside the screen uses the owner provided here instead of the
            // activity's own store.
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                LineItemDetailsScreen(rememberNavController(), "requisition01", "line_item001", "1", false)
            }
        }
        // Runs posted work once. The load is usually still pending, so the tests wait with
        // awaitUntil.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun showsTheLineItemAndOpensACollapsedSection() {
        val activity = open(ScreenTestSupport.demoRepository())

        val texts = { ScreenTestSupport.shownTexts(activity) }
        // The item's title marks a finished load, so texts are read once only after it appears.
        ScreenTestSupport.awaitUntil(activity, { texts().toString() }) { "WH-1000XM4 wireless noise cancelling headphone" in texts() }
        val shown = texts()
        assertTrue(shown.toString(), "Line 1" in shown)
        assertTrue(shown.toString(), "Electronics" in shown)
        assertTrue(shown.toString(), "Jane Brown (123456)" in shown)
        // A text starting "Jane Brown, " is a loaded comment shown on the screen itself.
        assertTrue(shown.toString(), shown.any { it.startsWith("Jane Brown, ") })
        // Both long sections start collapsed: the item details stop before the vendor, the costs
        // before the net amount.
        assertFalse(shown.toString(), "Net amount" in shown)
        assertFalse(shown.toString(), "Vendor" in shown)

        // The first show-more button is the item details': it opens them, the costs stay collapsed.
        val showMore = ScreenTestSupport.nodes(activity).filter {
            it.config.getOrNull(SemanticsActions.OnClick) != null && it.children.any { child -> "Show More" in ScreenTestSupport.texts(child) }
        }
        // Three clickable nodes have a direct child showing "Show More". The first belongs to the
        // item details, and the last, which tap() picks by default, belongs to the comments.
        assertEquals(3, showMore.size)
        // Invoked directly, because tap() would choose the last button rather than the first.
        showMore.first().config[SemanticsActions.OnClick].action!!.invoke()
        ScreenTestSupport.awaitUntil(activity, { texts().toString() }) { "Vendor" in texts() }
        // Opening the item details leaves the costs collapsed, so their net amount is still
        // hidden.
        assertFalse("Net amount" in texts())

        // The comments' button opens every loaded comment in the sheet.
        ScreenTestSupport.tap(activity, "Show More")
        // The sheet lives in another window, so texts are read across all windows.
        ScreenTestSupport.awaitUntil(activity, { ScreenTestSupport.textsOfAllWindows().toString() }) {
            // Both commenters in one text, separated by a blank line, show the sheet lists more
            // than the first comment.
            ScreenTestSupport.textsOfAllWindows().any { it.startsWith("Jane Brown, ") && "\n\nDavid Smith, " in it }
        }
    }

    @Test
    fun aFailedLoadShowsTheErrorAndItsRefreshLoadsAgain() {
        val demo = ScreenTestSupport.demoRepository()
        var failing = true
        // Only getLineItemDetails is replaced. Comments and every other call still reach the demo
        // repository.
        val repository = object : RequisitionRepository by demo {
            // Reads failing on each call, so flipping the flag changes the next load's outcome
            // without rebuilding the screen.
            override suspend fun getLineItemDetails(lineItemId: String, requisitionId: String): Result<Any?> =
                if (failing) Result.failure(IllegalStateException("offline")) else demo.getLineItemDetails(lineItemId, requisitionId)
        }
        val activity = open(repository)
        val texts = { ScreenTestSupport.shownTexts(activity) }
        // This failure shows as "Unknown Error", along with the Refresh button tapped below.
        ScreenTestSupport.awaitUntil(activity, { texts().toString() }) { "Unknown Error" in texts() }

        // Cleared before the tap, so the reload that Refresh starts gets the demo data.
        failing = false
        ScreenTestSupport.tap(activity, "Refresh")
        ScreenTestSupport.awaitUntil(activity, { texts().toString() }) { "WH-1000XM4 wireless noise cancelling headphone" in texts() }
    }
}

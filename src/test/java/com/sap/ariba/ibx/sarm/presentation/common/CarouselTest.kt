package com.sap.ariba.ibx.sarm.presentation.common

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.player.base.UseCaseDependencies
import app.reducers.RequisitionsReducer
import app.requisition.list.RequisitionsState
import app.requisition.state.Action
import app.state.ContentState
import app.state.ItemsState
import app.state.LoadingState
import app.ui.model.CardListItem
import com.sap.ariba.ibx.sarm.data.repository.requisition.RequisitionDemoRepository
import com.sap.ariba.ibx.sarm.presentation.screen.requisitions.RequisitionsContent
import com.sap.ariba.ibx.sarm.presentation.screen.requisitions.RequisitionsViewModel
import com.sap.ariba.ibx.sarm.presentation.screen.requisitions.middleware.FetchRequisitionsMiddleware
import com.sap.ariba.ibx.sarm.presentation.screen.requisitions.middleware.RequisitionsMiddleware
import com.sap.ariba.ibx.sarm.redux.ReduxStore
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The card carousel of a home section, drawing the demo repository's requisitions as the view model maps them. */
@RunWith(RobolectricTestRunner::class)
class CarouselTest {

    @Test
    @Suppress("UNCHECKED_CAST")
    fun showsOneCardPerRequisitionAndReportsTheTappedOne() {
        val repository = RequisitionDemoRepository(UseCaseDependencies(Dispatchers.Default, Dispatchers.IO))
        val viewModel = RequisitionsViewModel(
            ReduxStore(
                { state, action -> RequisitionsReducer()(state as RequisitionsState, action as Action) },
                listOf(FetchRequisitionsMiddleware(repository), RequisitionsMiddleware())
                    as List<suspend (ReduxStore, Any, suspend (Any) -> Unit) -> Unit>,
                RequisitionsState(emptyList(), LoadingState, 0, false),
            )
        )
        viewModel.initialLoad()
        fun items() = (((viewModel.state.value.contentState as? ContentState)?.data as? RequisitionsContent)
            ?.uiModels as? ItemsState<List<*>>)?.items
        val end = System.currentTimeMillis() + 10_000
        while (items() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val cards = items()!!.filterIsInstance<CardListItem>().map { it.cardData }

        val tapped = mutableListOf<Any?>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            Carousel(
                title = "My requisitions",
                state = ItemsState(cards),
                onEmptyStateViewAll = {},
                carouselState = LazyListState(),
                errorData = ErrorStateData("Error", "Could not load", "Retry", "Retry loading") {},
                emptyData = EmptyCardData("Nothing here", "No requisitions"),
                onItemClick = { tapped += it },
            )
        }
        shadowOf(Looper.getMainLooper()).idle()

        fun root(view: View): RootForTest? = when (view) {
            is RootForTest -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
            else -> null
        }
        val nodes = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) { nodes += node; node.children.forEach(::walk) }
        walk(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
        fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        val shown = nodes.flatMap(::texts)

        assertTrue(shown.toString(), "My requisitions" in shown)
        cards.forEach { assertTrue(shown.toString(), it.cardHeaderData.title in shown) }
        // The first card's tap reports that requisition's id.
        val firstCard = nodes.first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                generateSequence(listOf(node)) { level -> level.flatMap { it.children }.takeIf { it.isNotEmpty() } }
                    .flatten().any { cards[0].cardHeaderData.title in texts(it) }
        }
        firstCard.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf("requisition01"), tapped)
    }
}

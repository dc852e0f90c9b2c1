/*
 * Composes a large top app bar in a scaffold over a 60-row lazy list and checks the bar's
 * semantics, its action clicks, and how body scrolling collapses and re-expands it. showScreen
 * wires the list's nested scroll through the test-owned dispatcher `body`, so tests inject
 * pre-scroll, post-scroll and post-fling events directly instead of simulating drags. The scaffold
 * state created during composition is captured in `state`, and tests read the toolbar offsets from
 * it. Each dispatch must be followed by `idle()`, or by timed looper idling for settle animations,
 * before offsets are read.
 */
package com.sap.cloud.mobile.fiori.compose.appbar

import android.os.Looper
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.sap.ariba.ibx.R
import com.sap.cloud.mobile.fiori.compose.appbar.model.FioriTopAppBarModel
import com.sap.cloud.mobile.fiori.compose.appbar.model.LeadingAction
import com.sap.cloud.mobile.fiori.compose.appbar.model.Symbol
import com.sap.cloud.mobile.fiori.compose.appbar.model.TopAppBarAction
import com.sap.cloud.mobile.fiori.compose.appbar.ui.ActionSource
import com.sap.cloud.mobile.fiori.compose.appbar.ui.AnimationType
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriScaffold
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriScaffoldState
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriScrollStrategy
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriToolbarState
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriTopAppBar
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriTopAppBarConfiguration
import com.sap.cloud.mobile.fiori.compose.appbar.ui.TitleAlignment
import com.sap.cloud.mobile.fiori.compose.appbar.ui.TopAppBarType
import com.sap.cloud.mobile.fiori.compose.appbar.ui.rememberFioriToolbarScaffoldState
import com.sap.cloud.mobile.fiori.compose.appbar.ui.restoreToolbarState
import com.sap.cloud.mobile.fiori.compose.appbar.ui.saveToolbarState
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.composeInActivity
import com.sap.cloud.mobile.fiori.compose.idle
import com.sap.cloud.mobile.fiori.compose.semanticsNodes
import com.sap.cloud.mobile.fiori.compose.text
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@OptIn(ExperimentalMaterial3Api::class)
@RunWith(RobolectricTestRunner::class)
class FioriTopAppBarTest {
    /**
     * Each click callback appends its name here, and tests compare the whole list, so both which
     * callbacks ran and their order are checked.
     */
    private val calls = mutableListOf<String>()
    /**
     * Assigned inside the composition in showScreen, so it is only initialised after showScreen
     * has returned; reading it earlier throws.
     */
    private lateinit var state: FioriScaffoldState
    /**
     * The lazy list attaches this dispatcher, so events dispatched through it reach the scaffold
     * and the toolbar exactly as a scrolling body's would.
     */
    private val body = NestedScrollDispatcher()

    /**
     * The default action; clicking it adds "edit" to calls.
     */
    private val edit = TopAppBarAction("Edit", action = { calls += "edit" })

    /**
     * Uses a LARGE, start-aligned bar with the Pinned strategy, and spreads the given actions into
     * FioriTopAppBar, which defaults to the single Edit action.
     */
    private fun showScreen(actions: Array<TopAppBarAction> = arrayOf(edit)) = composeInActivity {
        FioriHorizonTheme(darkTheme = false) {
            val configuration = FioriTopAppBarConfiguration(TopAppBarType.LARGE, TitleAlignment.START_ALIGNED)
            // Reassigned on every recomposition, so the field holds the state the current
            // composition is using.
            state = rememberFioriToolbarScaffoldState(configuration, FioriScrollStrategy.Pinned).value
            FioriScaffold(
                scaffoldState = state,
                scrollStrategy = FioriScrollStrategy.Pinned,
                topBar = {
                    FioriTopAppBar(
                        toolbarState = state.toolbarState,
                        configuration = configuration,
                        leadingAction = LeadingAction(Symbol(FioriIcon(R.drawable.fd_cart)), "Back", onClick = { calls += "back" }),
                        title = FioriTopAppBarModel("Requisitions", "Drafts"),
                        actions = *actions,
                    )
                },
            ) {
                // The empty connection consumes nothing and is there only so the modifier can take
                // the `body` dispatcher; all scroll is left to the parents.
                LazyColumn(Modifier.nestedScroll(remember { object : NestedScrollConnection {} }, body)) {
                    // Sixty rows make the list taller than the screen.
                    items(60) { Text("Row $it") }
                }
            }
        }
    }

    @Test
    fun barShowsItsTitleAndCallsItsActions() {
        val activity = showScreen()
        // Merged nodes group each text with its click action, as accessibility sees them.
        val nodes = activity.semanticsNodes(merged = true)
        assertTrue(nodes.any { it.text() == "Requisitions" })
        // The subtitle "Drafts" is expected as a content description, not as text.
        assertTrue(nodes.any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Drafts") })
        // Matching on OnClick as well skips any node that has the text "Edit" but no click action.
        nodes.first { it.text() == "Edit" && SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The leading action has no text and is found by its description, "Back".
        nodes.first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Back") }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Edit was invoked before Back, so this order is the expected one.
        assertEquals(listOf("edit", "back"), calls)
    }

    @Test
    fun compactBarShowsOneActionAndMovesTheOthersToItsMenu() {
        // Three actions are passed, but only Edit is expected in the merged tree; Copy and Delete
        // are absent while the menu stays closed.
        val texts = showScreen(arrayOf(edit, TopAppBarAction("Copy"), TopAppBarAction("Delete"))).semanticsNodes(merged = true).map { it.text() }
        assertTrue("Edit" in texts)
        assertTrue("Copy" !in texts && "Delete" !in texts)
    }

    @Test
    fun scrollingTheBodyCollapsesTheLargeTitle() {
        showScreen()
        val toolbar = state.toolbarState
        // The bar starts fully open, with a positive extended height and a collapsedFraction of
        // exactly 1; the scroll below lowers that value.
        assertTrue(toolbar.getMaxExtendedHeight() > 0f)
        assertEquals(1f, toolbar.collapsedFraction, 0f)
        // The body scrolls its content up by 30 px, as a dragging list reports it to its parents.
        val consumed = body.dispatchPreScroll(Offset(0f, -30f), NestedScrollSource.UserInput)
        idle()
        // The toolbar consumes the full -30 in pre-scroll, and its offset moves by the same
        // amount; this relies on the extended height being at least 30 px.
        assertEquals(-30f, consumed.y, 0f)
        assertEquals(-30f, toolbar.getExtendedOffsetY(), 0f)
        assertTrue(toolbar.collapsedFraction < 1f)
        // Once the scroll ends, a toolbar collapsed less than half way settles back fully open.
        runBlocking { body.dispatchPostFling(Velocity.Zero, Velocity.Zero) }
        // Advancing the clock by two seconds lets the settle animation finish; the assertion
        // allows 0.5 px for animation rounding.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(0f, toolbar.getExtendedOffsetY(), 0.5f)
        // A further 60 px must take the bar past half of its extended height, because after
        // settling it is expected to be fully collapsed at minus the maximum extended height.
        body.dispatchPreScroll(Offset(0f, -60f), NestedScrollSource.UserInput)
        idle()
        runBlocking { body.dispatchPostFling(Velocity.Zero, Velocity.Zero) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(-toolbar.getMaxExtendedHeight(), toolbar.getExtendedOffsetY(), 0.5f)
        // Scrolling back expands it again with what the body leaves over.
        body.dispatchPostScroll(Offset.Zero, Offset(0f, 100f), NestedScrollSource.UserInput)
        idle()
        assertEquals(0f, toolbar.getExtendedOffsetY(), 0.5f)
    }

    @Test
    fun halfPixelScrollsMoveTheLargeTitleAsFarAsTheBody() {
        showScreen()
        // Two -0.5 px steps must add up to exactly -1 px of offset, so no fraction may be rounded
        // away or lost between steps.
        repeat(2) { body.dispatchPreScroll(Offset(0f, -0.5f), NestedScrollSource.UserInput) }
        idle()
        assertEquals(-1f, state.toolbarState.getExtendedOffsetY(), 0f)
    }

    @Test
    fun savedToolbarStateComesBackWithItsScrollHandling() {
        // The action source and animation type are set away from their defaults, so the round trip
        // must carry both.
        val saved = FioriToolbarState(Int.MAX_VALUE, AnimationType.LINEAR_MOVING)
        saved.setActionSource(ActionSource.COLLAPSING)
        // The state is saved to its saveable form and restored straight away, with no composition
        // involved.
        val restored = restoreToolbarState(saveToolbarState(saved))
        assertEquals(ActionSource.COLLAPSING, restored.actionSource)
        assertEquals(AnimationType.LINEAR_MOVING, restored.getAnimationType())
    }

    @Test
    fun scaffoldShowsItsBottomLayoutOverTheContent() {
        val activity = composeInActivity {
            FioriHorizonTheme(darkTheme = false) {
                // A SMALL bar with plain Text parts isolates the scaffold's own slot layout from
                // the bar's content.
                val configuration = FioriTopAppBarConfiguration(TopAppBarType.SMALL, TitleAlignment.START_ALIGNED)
                val scaffoldState = rememberFioriToolbarScaffoldState(configuration, FioriScrollStrategy.Pinned).value
                FioriScaffold(
                    scaffoldState = scaffoldState,
                    topBar = { Text("Title") },
                    toolbarLayout = { Text("Add item") },
                    scrollStrategy = FioriScrollStrategy.Pinned,
                ) { Text("Row") }
            }
        }
        val texts = activity.semanticsNodes(merged = true).map { it.text() }
        // All three slots must appear in the merged tree at once: the top bar, the content, and
        // the bottom toolbar layout drawn over it.
        assertTrue(texts.containsAll(listOf("Title", "Row", "Add item")))
    }
}

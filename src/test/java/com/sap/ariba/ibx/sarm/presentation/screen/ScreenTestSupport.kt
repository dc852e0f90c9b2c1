package com.sap.ariba.ibx.sarm.presentation.screen

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import analytics.AnalyticsEvent
import analytics.Logger2
import app.auth.Name
import app.auth.UserProfile
import app.engagement.AlchemerEngager
import app.items.Action
import app.player.base.UseCaseDependencies
import app.reducers.MyRequestedItemsStateReducer
import app.state.LoadingState
import com.sap.ariba.ibx.sarm.data.repository.requisition.RequisitionDemoRepository
import com.sap.ariba.ibx.sarm.data.repository.requisition.RequisitionRepository
import com.sap.ariba.ibx.sarm.di.startSarmKoin
import com.sap.ariba.ibx.sarm.domain.data.Persona
import com.sap.ariba.ibx.sarm.presentation.shared.requesteditems.RequestedItemsFirstPageViewModel
import com.sap.ariba.ibx.sarm.presentation.shared.requesteditems.middleware.FetchRequestedItemsFirstPageMiddleware
import com.sap.ariba.ibx.sarm.redux.ReduxStore
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertTrue
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import paging.RequestedItemsFirstPageState

/** What the sarm screen tests share: the demo data, a silent logger, and reading and tapping the composed screen. */
internal object ScreenTestSupport {
    val logger = object : Logger2 { override fun log(logEvent: AnalyticsEvent) {} }

    fun demoRepository() = RequisitionDemoRepository(UseCaseDependencies(Dispatchers.Default, Dispatchers.IO))

    /** Koin as the menu activity starts it, for a requester over the demo repository (returned). */
    fun startKoinOnDemoData(): RequisitionDemoRepository = demoRepository().also {
        startSarmKoin(UserProfile().apply { name = Name.SAMPLE; email = ""; persona = Persona.Requester }, logger, it)
    }

    /** The survey engager of a demo session that opted out of surveys. */
    fun engager() = AlchemerEngager(alchemerOptOut = true, isDemoMode = true, logger = logger)

    /** The first page of requested items that home, my requests and the requested items list share. */
    @Suppress("UNCHECKED_CAST")
    fun sharedRequestedItems(repository: RequisitionRepository) = RequestedItemsFirstPageViewModel(
        ReduxStore(
            { state, action -> MyRequestedItemsStateReducer()(state as RequestedItemsFirstPageState, action as Action) },
            listOf(FetchRequestedItemsFirstPageMiddleware(repository)) as List<suspend (ReduxStore, Any, suspend (Any) -> Unit) -> Unit>,
            RequestedItemsFirstPageState(LoadingState),
        )
    )

    /** Runs the main looper until [condition] holds (the demo repository answers after a short delay). */
    fun awaitUntil(activity: Activity? = null, message: () -> String = { "" }, condition: () -> Boolean) {
        com.sap.cloud.mobile.fiori.compose.restartComposeDispatcher()
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            settle(activity)
            Thread.sleep(20)
        }
        assertTrue(message(), condition())
    }

    /**
     * Runs the main looper, frame callbacks included, then lays the composition out (Compose lays
     * out a changed tree when the view draws, which the test host does not do by itself).
     */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun settle(activity: Activity?) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        activity?.let { root(it.window.decorView)?.measureAndLayoutForTest() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A finger put down at [from] (the composition's coordinates), moved [dy] down in steps and lifted: a pull. */
    fun pull(activity: Activity, from: Offset, dy: Float) {
        val view = root(activity.window.decorView) as View
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, y: Float) = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, from.x, y, 0)
            .also { view.dispatchTouchEvent(it) }.recycle()
        send(MotionEvent.ACTION_DOWN, from.y)
        for (step in 1..10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            send(MotionEvent.ACTION_MOVE, from.y + dy * step / 10)
        }
        send(MotionEvent.ACTION_UP, from.y + dy)
        settle(activity)
    }

    private fun root(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
        else -> null
    }

    /** The one web view on screen (the profile's pages). */
    fun webView(activity: Activity): WebView {
        fun views(view: View): List<View> =
            listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
        return views(activity.window.decorView).filterIsInstance<WebView>().single()
    }

    fun nodes(activity: Activity): List<SemanticsNode> {
        val nodes = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) { nodes += node; node.children.forEach(::walk) }
        root(activity.window.decorView)?.let { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return nodes
    }

    /** The texts a node shows, and what it reads out in their place. */
    fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    fun shownTexts(activity: Activity) = nodes(activity).flatMap(::texts)

    /** The texts of every window, dialogs and bottom sheets included, not only the activity's. */
    @Suppress("UNCHECKED_CAST")
    fun textsOfAllWindows(): List<String> = nodesOfAllWindows().flatMap(::texts)

    private fun nodesOfAllWindows(): List<SemanticsNode> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        val nodes = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) { nodes += node; node.children.forEach(::walk) }
        views.mapNotNull(::root).forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return nodes
    }

    /** Taps the innermost clickable node that holds [text] (with [first], the first of the rows that show it). */
    fun tap(activity: Activity, text: String, first: Boolean = false) {
        click(nodes(activity), text, first) { shownTexts(activity).toString() }
        settle(activity)
    }

    /** [tap] over every window, dialogs and sheets included. */
    fun tapInAnyWindow(activity: Activity, text: String) {
        click(nodesOfAllWindows(), text, false) { textsOfAllWindows().toString() }
        settle(activity)
    }

    private fun click(nodes: List<SemanticsNode>, text: String, first: Boolean, shown: () -> String) {
        val node = nodes.filter { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                generateSequence(listOf(node)) { level -> level.flatMap { it.children }.takeIf { it.isNotEmpty() } }
                    .flatten().any { text in texts(it) }
        }.let { if (first) it.firstOrNull() else it.lastOrNull() } ?: throw AssertionError("nothing clickable shows $text: ${shown()}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }
}

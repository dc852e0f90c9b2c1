package com.sap.cloud.mobile.fiori.compose

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import kotlin.coroutines.ContinuationInterceptor

/** Composes [content] in a ComponentActivity under Robolectric and returns the activity. */
fun composeInActivity(content: @Composable () -> Unit): ComponentActivity {
    restartComposeDispatcher()
    val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    activity.setContent(content = content)
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}

/**
 * Compose runs recomposition and snapshot notifications on one [AndroidUiDispatcher] for the whole test run; it posts
 * its dispatch to the main looper and the choreographer once and marks it scheduled until it runs. Robolectric
 * empties both queues after each test, so a test that ended with a dispatch pending (a ComposeView set up in a list
 * row, say) leaves the mark set and nothing posted, and no later composition would change again. Posts the dispatch
 * again where a mark is left.
 */
fun restartComposeDispatcher() {
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
    val callback = field("dispatchCallback").get(dispatcher)
    synchronized(field("lock").get(dispatcher)!!) {
        if (field("scheduledTrampolineDispatch").getBoolean(dispatcher)) (field("handler").get(dispatcher) as Handler).post(callback as Runnable)
        if (field("scheduledFrameDispatch").getBoolean(dispatcher)) dispatcher.choreographer.postFrameCallback(callback as Choreographer.FrameCallback)
    }
}

/** Runs the main looper, so that state changes recompose. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** All semantics nodes of the activity's compose content: unmerged, or as accessibility sees them. */
fun ComponentActivity.semanticsNodes(merged: Boolean = false): List<SemanticsNode> = window.decorView.semanticsNodes(merged)

/** The semantics nodes of the dialog shown last (a dialog draws in a window of its own). */
fun dialogSemanticsNodes(merged: Boolean = false): List<SemanticsNode> =
    ShadowDialog.getLatestDialog().window!!.decorView.semanticsNodes(merged)

/** The first view of [type] in this view's tree (a view that compose content hosts, say). */
fun <T : Any> View.firstView(type: Class<T>): T? = when {
    type.isInstance(this) -> type.cast(this)
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).firstView(type) }
    else -> null
}

/** All semantics nodes of the compose content in this view's tree. */
fun View.semanticsNodes(merged: Boolean = false): List<SemanticsNode> {
    val root = firstView(RootForTest::class.java) ?: return emptyList()
    val out = mutableListOf<SemanticsNode>()
    fun walk(node: SemanticsNode) {
        out += node
        node.children.forEach(::walk)
    }
    walk(if (merged) root.semanticsOwner.rootSemanticsNode else root.semanticsOwner.unmergedRootSemanticsNode)
    return out
}

fun ComponentActivity.nodeWithTag(tag: String): SemanticsNode =
    semanticsNodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

fun SemanticsNode.text(): String =
    config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text } ?: ""

fun ComponentActivity.texts(merged: Boolean = false): List<String> = semanticsNodes(merged).map { it.text() }.filter { it.isNotEmpty() }

/*
 * Composes NetworkErrorScreen alone in a bare activity and reads its semantics tree directly. It
 * checks the test tags in tree order, the only text, and the icon's content description. The
 * Compose root is found by hand and the unmerged tree is walked, so every node is seen, including
 * those a merged tree would fold into a parent.
 */
package com.sap.ariba.ibx.sarm.presentation.common

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The offline screen that replaces the navigation graph while there is no network. */
@RunWith(RobolectricTestRunner::class)
class NetworkErrorScreenTest {

    @Test
    fun showsTheNoNetworkIconAndTitle() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { NetworkErrorScreen() }
        shadowOf(Looper.getMainLooper()).idle()

        // Depth-first search of the view hierarchy for the first view that is a Compose test root.
        // It returns null if there is none, and the !! below then throws.
        fun root(view: View): RootForTest? = when (view) {
            is RootForTest -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
            else -> null
        }
        val nodes = mutableListOf<SemanticsNode>()
        // Pre-order walk: each node is added before its children. The exact tag list below depends
        // on that parent-first order.
        fun walk(node: SemanticsNode) { nodes += node; node.children.forEach(::walk) }
        walk(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)

        // Untagged nodes are skipped, so comparing the whole list also asserts that no other node
        // carries a tag.
        val tags = nodes.mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }
        assertEquals(listOf("View.NoNetwork", "EmptyState.NoNetwork", "Icon.NoNetwork"), tags)
        // Collects the texts of every node. Matching a one-element list means the title is the
        // only text on the screen.
        val texts = nodes.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        assertEquals(listOf("No Network Connection"), texts)
        assertTrue(nodes.any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("No network") })
    }
}

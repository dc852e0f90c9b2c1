/*
 * Opens the menu activity in demo mode, navigates its host with ShowAllProductsAction, and polls
 * until the list fragment's adapter has rows. It then reads the Compose semantics of every
 * ViewRootForTest in the window's view tree and polls again until the first adapter title appears
 * among their texts. Polling is needed because the demo data arrives off the main thread.
 */
package com.sap.ariba.ibx.ui.flow.list

import com.sap.ariba.ibx.ui.closeDemoMenus
import com.sap.ariba.ibx.ui.demoMenu
import com.sap.ariba.ibx.ui.navHost
import org.junit.After
import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.SAPAribaApplication
import com.sap.ariba.ibx.ShowAllProductsAction
import com.sap.ariba.ibx.ui.MenuActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The recently viewed products, opened from the demo's home screen by its "View all" action. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAPAribaApplication::class)
class MultipleProductsFragmentTest {
    @After
    fun tearDown() = closeDemoMenus()

    /**
     * Runs up to 50 rounds, each advancing the main looper 100 ms and then sleeping 20 ms of real
     * time so background work can finish. It stops at the first round where done() is true; after
     * 50 rounds it returns silently and leaves the next assertion to fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (step in 1..50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * Collects views depth first, starting with v itself; a view that is not a ViewGroup yields
     * only itself.
     */
    private fun views(v: View): List<View> =
        listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Each Compose host in the hierarchy is found through ViewRootForTest, and its unmerged
     * semantics tree is flattened from the root node down.
     */
    private fun composeNodes(activity: android.app.Activity): List<SemanticsNode> {
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
        return views(activity.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { walk(it.semanticsOwner.rootSemanticsNode) }
    }

    @Test
    fun theHomeViewAllActionListsTheRecentlyViewedProducts() {
        val menu = demoMenu()
        val host = navHost(menu)
        // The action of the home screen's recently viewed row ("View all"; under Robolectric the home's list does not
        // lay out the row, so the test takes its action).
        host.navController.navigate(ShowAllProductsAction(emptyArray()))
        // Elvis binds tighter than ">", so this reads as (itemCount ?: 0) > 0; a fragment that is
        // not there yet counts as zero rows.
        idleUntil { (host.childFragmentManager.primaryNavigationFragment as? MultipleProductsFragment)?.adapter?.itemCount ?: 0 > 0 }
        assertEquals(R.id.multipleProductsFragment, host.navController.currentDestination?.id)
        val list = host.childFragmentManager.primaryNavigationFragment as MultipleProductsFragment
        assertEquals(menu.getString(R.string.all_products_title), list.binding.toolbar.title.toString())
        // The demo's recently viewed products, each shown by its title.
        val titles = list.adapter.currentList.map { it.title }
        // The lambda re-reads the semantics on each call, so every polling round sees the latest
        // composition.
        val texts = { composeNodes(menu).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } } }
        idleUntil { titles.first() in texts() }
        // The message lists every text found, so a failure shows what was on screen instead.
        assertTrue(texts().toString(), titles.first() in texts())
    }
}

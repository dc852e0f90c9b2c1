/*
 * Opens the demo menu and waits until HomeFragment is the primary navigation fragment. It then
 * hands a package to PackageSelectedListener and checks the package screen through its toolbar and
 * its Compose semantics tree. nodes gathers every semantics node under each Compose root in the
 * window, and texts flattens their Text values. awaitUntil pumps the main looper until a condition
 * holds or 10 seconds pass, and cartCount parses the toolbar's cart title. The steps depend on
 * their order: wait for the screen and its products, read the cart count before tapping add-all,
 * then wait for that count to rise by three.
 */
package com.sap.ariba.ibx.ui.packages

import com.sap.ariba.ibx.ui.closeDemoMenus
import com.sap.ariba.ibx.ui.demoMenu
import com.sap.ariba.ibx.ui.navHost
import org.junit.After
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.appbar.MaterialToolbar
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.SAPAribaApplication
import com.sap.ariba.ibx.data.dto.predefinedPackage.PredefinedPackage
import com.sap.ariba.ibx.ui.MenuActivity
import com.sap.ariba.ibx.ui.home.HomeFragment
import com.sap.ariba.ibx.ui.home.PackageSelectedListener
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A package chosen on the demo's home opens the package screen: its products, and "add all" puts them in the cart. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAPAribaApplication::class)
class PredefinedPackageFragmentTest {
    /**
     * Closes the demo menus after each test.
     */
    @After
    fun tearDown() = closeDemoMenus()


    /**
     * Returns every semantics node in the activity's window, in pre-order, taken from each Compose
     * root.
     */
    private fun nodes(activity: MenuActivity): List<SemanticsNode> {
        // Walks the view tree depth-first and stops at each ViewRootForTest, without searching
        // inside it for more roots.
        fun roots(v: View): List<ViewRootForTest> = when (v) {
            is ViewRootForTest -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
            else -> emptyList()
        }
        // Pre-order walk: a node comes first, then each child's subtree.
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
        // Starting from the unmerged root keeps nested text nodes as separate nodes, so single
        // strings can be matched.
        return roots(activity.window.decorView).flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /**
     * Nodes without a Text property add nothing, because the missing value becomes an empty list.
     */
    private fun texts(activity: MenuActivity) =
        nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Returns as soon as the condition holds, or silently after 10 seconds; the asserts that
     * follow report any failure.
     */
    private fun awaitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            // Each round moves the main looper's clock forward 50 ms, then sleeps 20 ms of real
            // time so other threads can make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** The count on the package toolbar's cart button (its title "Cart (n)", or "Cart" for none), null while it is absent. */
    private fun cartCount(screen: PredefinedPackageFragment): Int? =
        screen.requireView().findViewById<MaterialToolbar>(R.id.topAppBar)!!.menu.findItem(R.id.cart)?.title?.toString()
            ?.let { Regex("\\((\\d+)\\)").find(it)?.groupValues?.get(1)?.toInt() ?: 0 }

    @Test
    fun aPackageFromTheHomeListsItsProductsAndAddsThemAllToTheCart() {
        val menu = demoMenu()
        val host = navHost(menu)
        awaitUntil { host.childFragmentManager.primaryNavigationFragment is HomeFragment }

        // The home's package card hands its package to this listener.
        val home = host.childFragmentManager.primaryNavigationFragment as HomeFragment
        // The title given here is the one the package toolbar must show at the later check.
        PackageSelectedListener(home).invoke(PredefinedPackage(packageID = "PKG2", title = "Office supplies starter"))
        val products = listOf("Printer paper A4, 500 sheets", "File folders, pack of 25", "Ballpoint pens, box of 50")
        // Waits until all three product names appear among the window's texts.
        awaitUntil { texts(menu).containsAll(products) }

        // Checks that the listener navigated to the package destination.
        assertEquals(R.id.predefinedPackageFragment, host.navController.currentDestination?.id)
        val screen = host.childFragmentManager.primaryNavigationFragment as PredefinedPackageFragment
        assertEquals("Office supplies starter", screen.requireView().findViewById<MaterialToolbar>(R.id.topAppBar)!!.title.toString())
        assertTrue(texts(menu).toString(), texts(menu).containsAll(products))

        // The toolbar shows the cart button with the cart's count.
        awaitUntil { cartCount(screen) != null }
        // Read only once the cart button exists, so whatever the demo cart held before counts in
        // the baseline.
        val before = cartCount(screen)!!

        // "Add all" puts the three products into the cart and says so.
        val addAll = menu.getString(R.string.predefined_packages_add_action_text)
        // Picks the last clickable node, in pre-order, whose own text or a direct child's text is
        // the "add all" label. Deeper descendants are not searched.
        nodes(menu).last { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                (listOf(n) + n.children).any { c -> addAll in c.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        val added = menu.getString(R.string.package_content_added_successfully)
        // Waits for the success message among the window's texts.
        awaitUntil { added in texts(menu) }
        assertTrue(texts(menu).toString(), added in texts(menu))
        // The toolbar's cart button counts them with what the demo's cart held before.
        awaitUntil { cartCount(screen) == before + 3 }
        assertEquals(before + 3, cartCount(screen))
    }
}

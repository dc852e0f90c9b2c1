/*
 * Composes RecentlyViewedCarousel in a bare ComponentActivity with three products and reads its
 * texts and click actions from the Compose semantics tree. That tree is reached by walking the
 * view hierarchy for ViewRootForTest roots. product fills a ProductListItem with a fixed price,
 * currency and supplier derived from the id. The test checks that titles and a supplier line
 * appear, and that tapping the Office chair cell passes exactly that product to the tap callback.
 */
package com.sap.ariba.ibx.ui.home.compose

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.sap.ariba.ibx.ui.flow.list.ProductListItem
import com.sap.cloud.mobile.fiori.compose.common.FioriImage
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home screen's recently viewed row: one cell per product, in a collection view line; a tap reports its product. */
@RunWith(RobolectricTestRunner::class)
class RecentlyViewedCarouselTest {

    private fun product(id: String, title: String) = ProductListItem(
        id, title, BigDecimal("12.50"), "USD", "$", emptyList(), "https://images.example/$id.png", "Supplier $id",
        true, com.sap.ariba.ibx.data.dto.products.PunchOutLevel.values().first(), false,
    )

    /**
     * Lists a view and all its descendants, depth first.
     */
    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun nodes(activity: ComponentActivity): List<SemanticsNode> {
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
        // Only Compose roots implement ViewRootForTest; each root's semantics tree is flattened,
        // root node included.
        return views(activity.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { walk(it.semanticsOwner.rootSemanticsNode) }
    }

    /**
     * A node without text gives an empty list.
     */
    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    @Test
    fun showsEachProductAndReportsTheTappedOne() {
        val products = listOf(product("p1", "Desk lamp"), product("p2", "Office chair"), product("p3", "Monitor arm"))
        val tapped = mutableListOf<ProductListItem>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // The image slot turns a missing URL into an empty one; the last callback is unused
            // here.
            RecentlyViewedCarousel(products, { FioriImage(it.orEmpty()) }, { tapped += it }, {})
        }
        // Idling the main looper lets the first composition and layout finish.
        shadowOf(Looper.getMainLooper()).idle()

        val shown = nodes(activity).flatMap { texts(it) }
        // Punch-out items show their supplier under the title.
        assertTrue(shown.toString(), shown.containsAll(listOf("Desk lamp", "Supplier p1", "Office chair")))
        // Requiring a click action picks the node that both shows the title and takes clicks.
        val cell = nodes(activity).first { "Office chair" in texts(it) && it.config.getOrNull(SemanticsActions.OnClick) != null }
        cell.config[SemanticsActions.OnClick].action!!.invoke()
        // Exactly one tap is reported, and it carries the second product.
        assertEquals(listOf(products[1]), tapped)
    }
}

package com.sap.ariba.ibx.ui.search

import com.sap.ariba.ibx.ui.closeDemoMenus
import com.sap.ariba.ibx.ui.demoMenu
import com.sap.ariba.ibx.ui.navHost
import org.junit.After
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.SAPAribaApplication
import com.sap.ariba.ibx.ui.MenuActivity
import com.sap.ariba.ibx.ui.search.results.SearchResultsFragment
import com.sap.ariba.ibx.ui.search.results.filter.SortAndFilterFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The search screen, opened from the demo's home screen through its search bar. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAPAribaApplication::class)
class SearchFragmentTest {
    @After
    fun tearDown() = closeDemoMenus()

    /** Runs the main looper in frame steps until [done] holds. */
    private fun idleUntil(done: () -> Boolean) {
        for (step in 1..50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun views(v: View): List<View> =
        listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun composeNodes(activity: android.app.Activity): List<SemanticsNode> {
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
        return views(activity.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { walk(it.semanticsOwner.rootSemanticsNode) }
    }

    /** Demo -> menu -> the home screen's search bar: the search screen, and the menu's navigation host. */
    private fun openSearch(): Pair<MenuActivity, NavHostFragment> {
        val menu = demoMenu()
        val host = navHost(menu)
        val hint = menu.getString(R.string.search_products_hint)
        var searchBar: SemanticsNode? = null
        idleUntil {
            searchBar = composeNodes(menu).firstOrNull { node ->
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == hint } && node.config.getOrNull(SemanticsActions.OnClick) != null
            }
            searchBar != null
        }

        // The home screen's search bar.
        searchBar!!.config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { host.childFragmentManager.primaryNavigationFragment is SearchFragment }
        assertEquals(R.id.searchFragment, host.navController.currentDestination?.id)
        return menu to host
    }

    @Test
    fun theHomeSearchBarOpensTheSearchScreenWithItsHistory() {
        val (menu, host) = openSearch()
        val search = host.childFragmentManager.primaryNavigationFragment as SearchFragment
        // The list opens on the history's header.
        idleUntil { search.binding.resultsRecyclerView.adapter?.itemCount ?: 0 > 0 }
        search.binding.resultsRecyclerView.measure(0, 0)
        search.binding.resultsRecyclerView.layout(0, 0, 1080, 1920)
        val texts = views(search.binding.resultsRecyclerView).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(texts.toString(), menu.getString(R.string.search_history_label) in texts)
    }

    /** The search screen, then the query "laptop" typed and submitted: the results of the demo catalog. */
    private fun openResults(): Triple<MenuActivity, NavHostFragment, List<String>> {
        val (menu, host) = openSearch()
        val search = host.childFragmentManager.primaryNavigationFragment as SearchFragment
        // Typed and submitted in the search bar's field.
        search.binding.fioriSearchBar.binding.searchView.setQuery("laptop", true)
        idleUntil { host.childFragmentManager.primaryNavigationFragment is SearchResultsFragment }
        assertEquals(R.id.searchResultsFragment, host.navController.currentDestination?.id)
        val results = host.childFragmentManager.primaryNavigationFragment as SearchResultsFragment
        val titles = { composeNodes(menu).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } } }
        idleUntil { "Business laptop 14-inch" in titles() }
        assertEquals("laptop", results.binding.searchTitle.text.toString())
        return Triple(menu, host, titles())
    }

    @Test
    fun aSubmittedQueryOpensItsResultsFromTheDemoCatalog() {
        val titles = openResults().third
        assertTrue(titles.toString(), "Ultralight laptop 13-inch" in titles && "Business laptop 14-inch" in titles)
    }

    @Test
    fun theResultsFilterButtonOpensSortAndFilterWithTheResultsFacets() {
        val (menu, host) = openResults()
        val results = host.childFragmentManager.primaryNavigationFragment as SearchResultsFragment
        results.binding.toolbarFilter.performClick()
        idleUntil { host.childFragmentManager.primaryNavigationFragment is SortAndFilterFragment }
        assertEquals(R.id.sortAndFilterFragment, host.navController.currentDestination?.id)
        // The sort chips and a picker for each facet of the results (the laptops' price and product type).
        val screen = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        idleUntil { views(screen).filterIsInstance<TextView>().any { it.text.toString() == menu.getString(R.string.product_type) } }
        val texts = views(screen).filterIsInstance<TextView>().map { it.text.toString() }
        for (label in listOf(R.string.title_sort_by, R.string.price, R.string.product_type)) {
            assertTrue(texts.toString(), menu.getString(label) in texts)
        }
    }
}

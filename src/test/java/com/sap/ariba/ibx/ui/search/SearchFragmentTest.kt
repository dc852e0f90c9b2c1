/*
 * Drives the real MenuActivity in demo mode under Robolectric, from the home screen's search bar
 * through search, results, sort and filter, and facet refinement. The Compose home screen and
 * results are searched through their semantics trees, and fragment views by walking the view
 * hierarchy. idleUntil advances the main looper in steps while polling a condition, since
 * navigation, transitions and loading finish over several frames. openSearch, openResults and
 * openSortAndFilter chain, each returning the handles the next step needs. closeDemoMenus runs
 * after every test.
 */
package com.sap.ariba.ibx.ui.search

import com.sap.ariba.ibx.ui.closeDemoMenus
import com.sap.ariba.ibx.ui.demoMenu
import com.sap.ariba.ibx.ui.navHost
import org.junit.After
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.lifecycle.Lifecycle
import android.widget.TextView
import com.google.android.material.chip.Chip
import com.sap.ariba.ibx.data.dto.filter.SortOption
import com.sap.ariba.ibx.data.local.AribaSharedPreferences
import com.sap.ariba.ibx.data.source.catalog.CatalogLocalSource
import com.sap.ariba.ibx.ui.touch
import common.AppDataSource
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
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
        // At most 50 steps of 100 ms, so 5 s of looper time. When done never holds it returns
        // without failing, and the caller's next assertion or cast reports it.
        for (step in 1..50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            // A short wall-clock pause gives work running off the main thread time to finish
            // between looper steps.
            Thread.sleep(20)
        }
    }

    /**
     * Depth-first, parent before children: the view itself, then every descendant of each
     * ViewGroup in child order.
     */
    private fun views(v: View): List<View> =
        listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Each view implementing ViewRootForTest is a Compose root; its semantics tree is flattened
     * from the root node, parent before children.
     */
    private fun composeNodes(activity: android.app.Activity): List<SemanticsNode> {
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
        return views(activity.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { walk(it.semanticsOwner.rootSemanticsNode) }
    }

    /** Demo -> menu -> the home screen's search bar: the search screen, and the menu's navigation host. */
    private fun openSearch(): Pair<MenuActivity, NavHostFragment> {
        val menu = demoMenu()
        val host = navHost(menu)
        val hint = menu.getString(R.string.search_products_hint)
        // Assigned inside the idleUntil lambda, so the found node is still available once polling
        // stops.
        var searchBar: SemanticsNode? = null
        idleUntil {
            // A node must both show the hint text and carry a click action, since matching the
            // text alone could pick a non-clickable text node.
            searchBar = composeNodes(menu).firstOrNull { node ->
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == hint } && node.config.getOrNull(SemanticsActions.OnClick) != null
            }
            searchBar != null
        }

        // The home screen's search bar.
        searchBar!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Waits for the fragment itself, then checks that the nav controller agrees on the
        // destination.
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
        // A RecyclerView creates child rows only after measure and layout; without these two calls
        // the walk below would find no TextViews.
        search.binding.resultsRecyclerView.measure(0, 0)
        search.binding.resultsRecyclerView.layout(0, 0, 1080, 1920)
        val texts = views(search.binding.resultsRecyclerView).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(texts.toString(), menu.getString(R.string.search_history_label) in texts)
    }

    /**
     * Every text of every Compose semantics node, in tree order, flattened into one list.
     */
    private fun shownTexts(menu: MenuActivity) =
        composeNodes(menu).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    /** The search screen, then [query] typed and submitted: the results of the demo catalog, once [first] shows. */
    private fun openResults(query: String = "laptop", first: String = "Business laptop 14-inch"): Triple<MenuActivity, NavHostFragment, List<String>> {
        val (menu, host) = openSearch()
        val search = host.childFragmentManager.primaryNavigationFragment as SearchFragment
        // Typed and submitted in the search bar's field.
        search.binding.fioriSearchBar.binding.searchView.setQuery(query, true)
        idleUntil { host.childFragmentManager.primaryNavigationFragment is SearchResultsFragment }
        assertEquals(R.id.searchResultsFragment, host.navController.currentDestination?.id)
        val results = host.childFragmentManager.primaryNavigationFragment as SearchResultsFragment
        // Waits for a known title, since results load after the results fragment appears.
        idleUntil { first in shownTexts(menu) }
        // The results title repeats the submitted query text.
        assertEquals(query, results.binding.searchTitle.text.toString())
        return Triple(menu, host, shownTexts(menu))
    }

    /** The results' filter button: the sort and filter screen's view, once its facet pickers show. */
    private fun openSortAndFilter(menu: MenuActivity, host: NavHostFragment): View {
        val results = host.childFragmentManager.primaryNavigationFragment as SearchResultsFragment
        results.binding.toolbarFilter.performClick()
        // Until the results stop and the new screen is resumed (the transition's end), it takes no other navigation.
        val resumed = { (host.childFragmentManager.primaryNavigationFragment as? SortAndFilterFragment)?.lifecycle?.currentState == Lifecycle.State.RESUMED }
        // Waits until the results have dropped below STARTED and the new screen is RESUMED, so
        // callers can navigate again.
        idleUntil { !results.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) && resumed() }
        assertEquals(R.id.sortAndFilterFragment, host.navController.currentDestination?.id)
        val screen = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        // The product type label shows only once the facet pickers have been built.
        idleUntil { views(screen).filterIsInstance<TextView>().any { it.text.toString() == menu.getString(R.string.product_type) } }
        return screen
    }

    @Test
    fun aSubmittedQueryOpensItsResultsFromTheDemoCatalog() {
        // The third element is every Compose text shown once the first expected title appeared.
        val titles = openResults().third
        assertTrue(titles.toString(), "Ultralight laptop 13-inch" in titles && "Business laptop 14-inch" in titles)
    }

    @Test
    fun theResultsFilterButtonOpensSortAndFilterWithTheResultsFacets() {
        val (menu, host) = openResults()
        // The sort chips and a picker for each facet of the results (the laptops' price and product type).
        val screen = openSortAndFilter(menu, host)
        val texts = views(screen).filterIsInstance<TextView>().map { it.text.toString() }
        // Each label must appear as the exact text of some TextView on the screen.
        for (label in listOf(R.string.title_sort_by, R.string.price, R.string.product_type)) {
            assertTrue(texts.toString(), menu.getString(label) in texts)
        }
    }

    @Test
    fun aQueryTheDemoCatalogDoesNotFindSuggestsWordsThatItFinds() {
        val (menu, host) = openSearch()
        (host.childFragmentManager.primaryNavigationFragment as SearchFragment).binding.fioriSearchBar.binding.searchView.setQuery("chair", true)
        idleUntil { host.childFragmentManager.primaryNavigationFragment is SearchResultsFragment }
        val results = host.childFragmentManager.primaryNavigationFragment as SearchResultsFragment
        idleUntil { results.binding.emptyView.emptyStateContainer.isShown }
        val hint = results.binding.emptyView.emptyStateSubtitle.text.toString()
        assertEquals(menu.getString(R.string.text_no_results_demo_mode), hint)
        // Each word that the hint suggests finds products in the demo's catalog.
        val json = Json { ignoreUnknownKeys = true }
        // A separate demo catalog, with its own preferences file and a provider returning true,
        // checks the hint's words against the same demo assets.
        val catalog = CatalogLocalSource(AribaSharedPreferences(json, menu.getSharedPreferences("hint", 0), Provider<Any> { true }), AppDataSource(menu, json))
        // The hint must contain "such as <word> or <word>"; otherwise find returns null and the !!
        // fails the test. drop(1) skips the whole match and keeps the two captured words.
        for (word in Regex("such as (\\w+) or (\\w+)").find(hint)!!.groupValues.drop(1)) {
            val found = runBlocking { catalog.getSearchResultsByQuery(word, 1, 20, SortOption.DEFAULT, emptyList()) }
            // The word itself is the failure message, naming any suggested word that finds
            // nothing.
            assertTrue(word, found.getOrThrow().page.items.isNotEmpty())
        }
    }

    @Test
    fun aChosenSortReplacesRelevanceAndShowsTheResultsInItsOrder() {
        // The demo catalog's tablet titles; the first of them signals that the results have
        // loaded.
        val tablets = listOf("Rugged tablet 10-inch", "Tablet 11-inch, 128 GB", "Tablet 13-inch, 256 GB", "Tablet mini, 64 GB",
            "Tablet keyboard cover", "Tablet stylus pen")
        val (menu, host) = openResults("tablet", tablets.first())
        val screen = openSortAndFilter(menu, host)
        val chips = views(screen).filterIsInstance<Chip>()
        val relevance = chips.single { it.text == menu.getString(R.string.catalog_search_sort_label_default) }
        val byPrice = chips.single { it.text == menu.getString(R.string.catalog_search_sort_label_price_asc) }
        // Before any choice, the default relevance chip is the ticked one.
        assertTrue(relevance.isChecked)

        // One sort at a time: the chosen chip is the only one ticked.
        byPrice.performClick()
        assertEquals(listOf(byPrice), chips.filter { it.isChecked })

        // "Show items": the results come back cheapest first.
        views(screen).filterIsInstance<Button>().first { it.text.startsWith(menu.getString(R.string.show_search_result)) }.performClick()
        // Waits until the results are back and the first tablet title shown is the stylus pen, the
        // order this sort should give.
        idleUntil { host.childFragmentManager.primaryNavigationFragment is SearchResultsFragment && shownTexts(menu).firstOrNull { it in tablets } == "Tablet stylus pen" }
        assertEquals(listOf("Tablet stylus pen", "Tablet keyboard cover"), shownTexts(menu).filter { it in tablets }.take(2))
    }

    @Test
    // Tall enough that the facets are on screen for a finger.
    @Config(qualifiers = "h2000dp")
    fun aFingerOnAFacetOpensItsRefinements() {
        val (menu, host) = openResults()
        val screen = openSortAndFilter(menu, host)
        val label = views(screen).filterIsInstance<TextView>().first { it.text.toString() == menu.getString(R.string.product_type) }
        touch(menu, label)
        // Leaving the sort and filter screen is the signal; the assertion then names the
        // destination.
        idleUntil { host.childFragmentManager.primaryNavigationFragment !is SortAndFilterFragment }
        assertEquals(R.id.selectFilterFragment, host.navController.currentDestination?.id)
    }
}

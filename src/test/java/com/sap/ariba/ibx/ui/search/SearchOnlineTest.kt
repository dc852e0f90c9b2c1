package com.sap.ariba.ibx.ui.search

import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.SAPAribaApplication
import com.sap.ariba.ibx.ui.await
import com.sap.ariba.ibx.ui.awaitText
import com.sap.ariba.ibx.ui.closeOnlineMenu
import com.sap.ariba.ibx.ui.navHost
import com.sap.ariba.ibx.ui.onlineMenu
import com.sap.ariba.ibx.ui.search.results.SearchResultsFragment
import com.sap.ariba.ibx.ui.search.results.filter.SelectFacetRefinementFragment
import com.sap.ariba.ibx.ui.search.results.filter.SortAndFilterFragment
import com.sap.ariba.ibx.ui.shown
import com.sap.ariba.ibx.ui.tap
import com.sap.ariba.ibx.ui.texts
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer

/** The search online: the server's hits for a query, narrowed by one supplier from the results' facets. */
@RunWith(RobolectricTestRunner::class)
// The screens' leaving transitions draw the results' placeholder icons (vector icons) into bitmaps.
@Config(application = SAPAribaApplication::class, shadows = [build.Start.VectorIconBitmap::class])
class SearchOnlineTest {
    private val server = StandInServer().start()

    @After
    fun tearDown() = closeOnlineMenu(server)

    /** A click on the row that shows [text]: its nearest clickable view. */
    private fun click(menu: android.app.Activity, text: String) =
        generateSequence(shown(menu, text)) { it.parent as? android.view.View }.first { it.isClickable }.performClick()

    @Test
    fun aSearchNarrowedByASuppliersFacetShowsOnlyThatSuppliersProducts() {
        val menu = onlineMenu(server)
        tap(menu, menu.getString(R.string.search_products_hint))
        val current = { navHost(menu).childFragmentManager.primaryNavigationFragment }
        await(menu, "the search screen") { current() is SearchFragment }
        (current() as SearchFragment).binding.fioriSearchBar.binding.searchView.setQuery("laptop", true)
        awaitText(menu, "Ultralight laptop 13-inch")
        (current() as SearchResultsFragment).binding.toolbarFilter.performClick()
        // Until the results stop and the new screen is resumed (the transition's end), it takes no other navigation.
        await(menu, "the facets") { (current() as? SortAndFilterFragment)?.lifecycle?.currentState == Lifecycle.State.RESUMED && shown(menu, "Supplier") != null }
        click(menu, "Supplier")
        await(menu, "the suppliers") { (current() as? SelectFacetRefinementFragment)?.lifecycle?.currentState == Lifecycle.State.RESUMED && shown(menu, "Northwind") != null }
        click(menu, "Northwind")
        // The toolbar's up button hands the chosen supplier back to the facets.
        (current() as SelectFacetRefinementFragment).binding.toolbar.let { bar -> bar.children.first { it.contentDescription == bar.navigationContentDescription } }.performClick()
        await(menu, "the chosen supplier") { current() is SortAndFilterFragment && shown(menu, "Northwind") != null }
        shown(menu, "Show items")!!.performClick()
        await(menu, "Northwind's laptops alone") {
            current() is SearchResultsFragment && "Business laptop 14-inch" in texts(menu) && "Ultralight laptop 13-inch" !in texts(menu)
        }
    }
}

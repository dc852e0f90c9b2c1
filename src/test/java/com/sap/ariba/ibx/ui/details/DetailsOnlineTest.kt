package com.sap.ariba.ibx.ui.details

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.sap.ariba.ibx.ProductDetailsDirections
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.SAPAribaApplication
import com.sap.ariba.ibx.ShowFavouriteProductsAction
import com.sap.ariba.ibx.ui.await
import com.sap.ariba.ibx.ui.awaitText
import com.sap.ariba.ibx.ui.closeOnlineMenu
import com.sap.ariba.ibx.ui.flow.list.MultipleProductsFragment
import com.sap.ariba.ibx.ui.navController
import com.sap.ariba.ibx.ui.navHost
import com.sap.ariba.ibx.ui.nodes
import com.sap.ariba.ibx.ui.onlineMenu
import com.sap.ariba.ibx.ui.settle
import com.sap.ariba.ibx.ui.tap
import com.sap.ariba.ibx.ui.texts
import java.math.BigDecimal
import android.net.Uri
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.Catalog
import standin.StandInServer

/** The product details online: the server's product with its name and price; a punch-out product's supplier site. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAPAribaApplication::class)
class DetailsOnlineTest {
    private val server = StandInServer().start()

    /** The laptop's key as the server's catalog lists it (its own key, then "$$" and its supplier's id). */
    private val laptop = server.store.part { Catalog() }.product("P1001").id

    @After
    fun tearDown() = closeOnlineMenu(server)

    @Test
    fun aProductOpenedOnlineShowsTheServersDetails() {
        val menu = onlineMenu(server)
        navController(menu).navigate(ProductDetailsDirections(DetailsArguments("P1001", "Business laptop", "$", BigDecimal.ONE)))
        // The server's name and price in place of the arguments' title and price.
        awaitText(menu, "$1,099.00, 3 in stock")
        assertTrue(texts(menu).toString(), "Business laptop 14-inch" in texts(menu))
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun aProductViewedOnlineShowsInTheHomesRecentlyViewed() {
        val menu = onlineMenu(server)
        awaitText(menu, menu.getString(R.string.shopping_recently_viewed_header_empty))
        navController(menu).navigate(ProductDetailsDirections(DetailsArguments(laptop, "Business laptop", "$", BigDecimal.ONE)))
        awaitText(menu, "$1,099.00, 3 in stock")
        menu.onBackPressedDispatcher.onBackPressed()
        // Back on the home, its recently viewed row fetches the product from the server.
        await(menu, "the viewed laptop") {
            "Business laptop 14-inch" in texts(menu) && menu.getString(R.string.shopping_recently_viewed_header_empty) !in texts(menu)
        }
    }

    @Test
    fun theToolbarsFavouriteIconAddsTheProductToTheFavorites() {
        val menu = onlineMenu(server)
        navController(menu).navigate(ProductDetailsDirections(DetailsArguments(laptop, "Business laptop", "$", BigDecimal.ONE)))
        val add = menu.getString(R.string.add_to_favorites)
        val icon = { nodes(menu).firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(add) } }
        await(menu, "the toolbar's favourite icon") { icon() != null }
        var button = icon()!!
        while (button.config.getOrNull(SemanticsActions.OnClick) == null) button = button.parent!!
        button.config[SemanticsActions.OnClick].action!!.invoke()
        settle(menu)
        // The profile's Favorites entry: the list holds the laptop, read from the server.
        navController(menu).navigate(ShowFavouriteProductsAction(emptyArray()))
        val list = { navHost(menu).childFragmentManager.primaryNavigationFragment as? MultipleProductsFragment }
        await(menu, "the favourite laptop") { list()?.adapter?.currentList?.map { it.title } == listOf("Business laptop 14-inch") }
    }

    @Test
    fun aPunchOutProductOpensTheSuppliersSiteWithTheSessionsTokenAndSite() {
        val menu = onlineMenu(server)
        val store = server.store.part { Catalog() }.product("P3004").id
        navController(menu).navigate(ProductDetailsDirections(DetailsArguments(store, "Fabrikam supplies store", "$", BigDecimal.ZERO)))
        tap(menu, menu.getString(R.string.punch_out))
        var page: Uri? = null
        await(menu, "the supplier's page") { page = page ?: shadowOf(menu).nextStartedActivity?.data; page != null }
        assertEquals(store, page!!.getQueryParameter("itemId"))
        // The token that the server gave ada (GuidedBuyingSet), and the site she works on.
        assertEquals("ada", server.store.part { Catalog() }.guidedBuyingTokens[page!!.getQueryParameter("token")])
        assertTrue(page.toString(), page!!.getQueryParameter("realm") in server.store.sites.map { it.name })
    }
}

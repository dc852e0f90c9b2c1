package com.sap.ariba.ibx.ui.details

import com.sap.ariba.ibx.ProductDetailsDirections
import com.sap.ariba.ibx.SAPAribaApplication
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.ui.await
import com.sap.ariba.ibx.ui.awaitText
import com.sap.ariba.ibx.ui.closeOnlineMenu
import com.sap.ariba.ibx.ui.navController
import com.sap.ariba.ibx.ui.onlineMenu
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
import standin.StandInServer

/** The product details online: the server's product with its name and price; a punch-out product's supplier site. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAPAribaApplication::class)
class DetailsOnlineTest {
    private val server = StandInServer().start()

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
    fun aPunchOutProductOpensTheSuppliersSiteWithTheSessionsTokenAndSite() {
        val menu = onlineMenu(server)
        navController(menu).navigate(ProductDetailsDirections(DetailsArguments("P3004", "Fabrikam supplies store", "$", BigDecimal.ZERO)))
        tap(menu, menu.getString(R.string.punch_out))
        var page: Uri? = null
        await(menu, "the supplier's page") { page = page ?: shadowOf(menu).nextStartedActivity?.data; page != null }
        assertEquals("P3004", page!!.getQueryParameter("itemId"))
        // The token that the server gave ada (GuidedBuyingSet), and the site she works on.
        assertEquals("ada", server.store.part { standin.Catalog() }.guidedBuyingTokens[page!!.getQueryParameter("token")])
        assertTrue(page.toString(), page!!.getQueryParameter("realm") in server.store.sites.map { it.name })
    }
}

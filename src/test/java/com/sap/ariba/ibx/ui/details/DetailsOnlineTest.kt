package com.sap.ariba.ibx.ui.details

import com.sap.ariba.ibx.ProductDetailsDirections
import com.sap.ariba.ibx.SAPAribaApplication
import com.sap.ariba.ibx.ui.awaitText
import com.sap.ariba.ibx.ui.closeOnlineMenu
import com.sap.ariba.ibx.ui.navController
import com.sap.ariba.ibx.ui.onlineMenu
import com.sap.ariba.ibx.ui.texts
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer

/** The product details online: the server's product with its name and price. */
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
}

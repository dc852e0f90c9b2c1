/*
 * Starts a local server, opens the online menu against it, navigates to the shopping destination
 * and waits for the category text before tapping Computers. It then polls the subcategory
 * fragment's adapter until its titles are Laptops and Monitors, in that order. After each test the
 * server is passed to closeOnlineMenu.
 */
package com.sap.ariba.ibx.ui.shopping

import com.sap.ariba.ibx.SAPAribaApplication
import com.sap.ariba.ibx.ui.ShoppingNavItem
import com.sap.ariba.ibx.ui.await
import com.sap.ariba.ibx.ui.awaitText
import com.sap.ariba.ibx.ui.closeOnlineMenu
import com.sap.ariba.ibx.ui.navController
import com.sap.ariba.ibx.ui.navHost
import com.sap.ariba.ibx.ui.onlineMenu
import com.sap.ariba.ibx.ui.shopping.subcategory.SubCategoryFragment
import com.sap.ariba.ibx.ui.tap
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer

/** The catalog online: the server's categories, and a category's subcategories. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAPAribaApplication::class)
class CatalogOnlineTest {
    /**
     * JUnit creates a new instance for each test method, so each test starts its own server here.
     */
    private val server = StandInServer().start()

    @After
    fun tearDown() = closeOnlineMenu(server)

    @Test
    fun theCatalogListsTheServersCategoriesAndACategoryItsSubcategories() {
        val menu = onlineMenu(server)
        navController(menu).navigate(ShoppingNavItem.SHOPPING.destination)
        awaitText(menu, "Office supplies")
        tap(menu, "Computers")
        // This is a lambda rather than a value because the primary navigation fragment changes
        // after the tap. It yields null until a SubCategoryFragment is shown.
        val sub = { navHost(menu).childFragmentManager.primaryNavigationFragment as? SubCategoryFragment }
        await(menu, "the subcategories") {
            (sub()?.binding?.subCategoriesRecyclerView?.adapter as? CategoriesAdapter)?.currentList?.map { it.title } == listOf("Laptops", "Monitors")
        }
    }
}

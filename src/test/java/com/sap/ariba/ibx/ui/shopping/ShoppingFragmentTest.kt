package com.sap.ariba.ibx.ui.shopping

import com.sap.ariba.ibx.ui.closeDemoMenus
import com.sap.ariba.ibx.ui.demoMenu
import com.sap.ariba.ibx.ui.navHost
import org.junit.After
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.screen.ResultContentState
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.SAPAribaApplication
import com.sap.ariba.ibx.ui.MenuActivity
import com.sap.ariba.ibx.ui.ShoppingNavItem
import com.sap.ariba.ibx.ui.shopping.subcategory.SubCategoryArguments
import com.sap.ariba.ibx.ui.shopping.subcategory.SubCategoryFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uimodel.ShoppingUiModel

/** The catalog in the demo's menu: its item opens the categories, and a category with its own items lists them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAPAribaApplication::class)
class ShoppingFragmentTest {
    @After
    fun tearDown() = closeDemoMenus()

    /** Runs the main looper in frame steps until [done] holds (the demo catalog is read off the main thread). */
    private fun idleUntil(done: () -> Boolean) {
        for (step in 1..50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun theCatalogListsItsCategoriesAndACategoryItsProducts() {
        val menu = demoMenu()
        val host = navHost(menu)
        val current = { host.childFragmentManager.primaryNavigationFragment }

        // The menu's catalog item; the screen's composition asks for the categories.
        host.navController.navigate(ShoppingNavItem.SHOPPING.destination)
        idleUntil { (current() as? ShoppingFragment)?.let { shoppingState(it) is ResultContentState } == true }
        val models = ((shoppingState(current() as ShoppingFragment) as ResultContentState).data as ShoppingUiData).uiModels
        assertTrue(models.any { it is ShoppingUiModel.CategoryItem })

        // A category row's action, for a category with its own items.
        host.navController.navigate(ActionToSubCategory(SubCategoryArguments("Phone", "Phones", true)))
        idleUntil { (current() as? SubCategoryFragment)?.binding?.productsRecyclerView?.adapter?.itemCount ?: 0 > 0 }
        val binding = (current() as SubCategoryFragment).binding
        assertEquals("Phones", binding.toolbar.title.toString())
        assertEquals(2, binding.productsRecyclerView.adapter!!.itemCount)
        assertEquals(View.VISIBLE, binding.productList.visibility)
    }

    /** The screen's content state, from its own view model (the one its viewModels() holds). */
    private fun shoppingState(fragment: ShoppingFragment): Any? =
        ViewModelProvider(fragment)[ShoppingViewModel::class.java].uiState.value.contentState
}

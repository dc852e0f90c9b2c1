package com.sap.ariba.ibx.ui.shopping

import android.content.Context
import android.content.RestrictionsManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.screen.ResultContentState
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.SAPAribaApplication
import com.sap.ariba.ibx.onboarding.OnboardingActivity
import com.sap.ariba.ibx.ui.MenuActivity
import com.sap.ariba.ibx.ui.ShoppingNavItem
import com.sap.ariba.ibx.ui.shopping.subcategory.SubCategoryArguments
import com.sap.ariba.ibx.ui.shopping.subcategory.SubCategoryFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import uimodel.ShoppingUiModel

/** The catalog in the demo's menu: its item opens the categories, and a category with its own items lists them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAPAribaApplication::class)
class ShoppingFragmentTest {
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
        // Frames run as the clock advances, so that the screens' endless progress animations end with each step.
        ShadowChoreographer.setPaused(true)
        val app = ApplicationProvider.getApplicationContext<SAPAribaApplication>()
        shadowOf(app.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager).setApplicationRestrictions(Bundle())
        val launcher = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        launcher.findViewById<Button>(R.id.demoButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = Robolectric.buildActivity(MenuActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val host = menu.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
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

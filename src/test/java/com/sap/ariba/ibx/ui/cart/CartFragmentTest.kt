package com.sap.ariba.ibx.ui.cart

import android.view.View
import android.widget.TextView
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.SAPAribaApplication
import com.sap.ariba.ibx.ui.await
import com.sap.ariba.ibx.ui.closeDemoMenus
import com.sap.ariba.ibx.ui.demoMenu
import com.sap.ariba.ibx.ui.navController
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The cart of the menu that the launcher's demo button opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAPAribaApplication::class)
class CartFragmentTest {
    @After
    fun tearDown() = closeDemoMenus()

    @Test
    fun aStepUpOnTheDemoCartsLineAddsOneUnitPriceToTheTotal() {
        val menu = demoMenu()
        navController(menu).navigate(R.id.action_cart)
        // The demo cart PR102 (assets/requisitions.json): ten packs of printer paper at $4.50 each.
        val total = { menu.findViewById<TextView>(R.id.cartTotal)?.text?.toString() }
        await(menu, "the cart's total") { total() == menu.getString(R.string.cart_total, "$45.00") }
        // The line's row may come after the total (the list lays it out on its own pass).
        await(menu, "the line's increase button") { menu.findViewById<View>(R.id.incrementButton) != null }
        menu.findViewById<View>(R.id.incrementButton)!!.performClick()
        await(menu, "the total of eleven packs") { total() == menu.getString(R.string.cart_total, "$49.50") }
    }
}

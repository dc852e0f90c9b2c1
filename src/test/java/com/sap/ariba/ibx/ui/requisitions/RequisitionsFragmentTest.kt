package com.sap.ariba.ibx.ui.requisitions

import android.view.View
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.SAPAribaApplication
import com.google.android.gms.internal.mlkit_vision_barcode.d5
import com.sap.ariba.ibx.data.dto.cartProduct.Price
import com.sap.ariba.ibx.data.dto.requisition.ProductLineItem
import com.sap.ariba.ibx.ui.awaitText
import com.sap.ariba.ibx.ui.closeDemoMenus
import com.sap.ariba.ibx.ui.demoMenu
import com.sap.ariba.ibx.ui.navController
import com.sap.ariba.ibx.ui.tap
import com.sap.ariba.ibx.ui.texts
import com.sap.ariba.ibx.ui.requisitions.requisitiondetails.ActionToRequisitionItemDetails
import com.sap.ariba.ibx.ui.requisitions.requisitionitemdetails.RequisitionItemDetailsArguments
import com.sap.cloud.mobile.fiori.misc.KeyValueCell
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The requisitions tab and a requisition line's item details, in the menu that the launcher's demo button opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAPAribaApplication::class)
class RequisitionsFragmentTest {
    @After
    fun tearDown() = closeDemoMenus()


    @Test
    fun theRequisitionsTabListsTheDemoRequisitions() {
        val menu = demoMenu()
        menu.goToBottomNavDestination(R.id.action_global_requisitionsGraph)
        assertEquals(R.id.requisitionsFragment, navController(menu).currentDestination?.id)
        // The demo user buys and approves: the tab opens on the requisitions to approve (assets/toapprove.json).
        awaitText(menu, "Laptop for a new hire")
        // Their own requisitions (assets/requisitions.json), under their month, in the other tab.
        tap(menu, "My requisitions")
        awaitText(menu, "Office chairs for the new team room")
        assertTrue(texts(menu).toString(), texts(menu).contains("PR101 · Submitted"))
    }

    @Test
    fun aLineItemOpensInTheItemDetailsScreenWithItsPriceCard() {
        val menu = demoMenu()
        val line = ProductLineItem(title = "Ergonomic chair", subtotal = BigDecimal(100), quantity = 2, currencySymbol = "USD", taxes = BigDecimal(8))
        // The requisition details screen opens a line with this action's arguments.
        navController(menu).navigate(R.id.requisitionItemDetailsFragment, ActionToRequisitionItemDetails(RequisitionItemDetailsArguments(line)).arguments)
        awaitText(menu, "Ergonomic chair")
        assertTrue(texts(menu).toString(), texts(menu).contains(menu.getString(R.string.quantity_with_value, 2)))
        // The price card: subtotal 100 and tax 8 make a total of 108; prices without tax hide the tax rows and say so.
        val total = menu.findViewById<KeyValueCell>(R.id.ps_total)!!
        assertEquals(menu.getString(R.string.total_value, d5.a(menu, Price(BigDecimal(108), "USD"))), total.value.toString())
        assertEquals(View.GONE, menu.findViewById<View>(R.id.ps_tax)!!.visibility)
        assertEquals(View.VISIBLE, menu.findViewById<View>(R.id.ps_taxes_message)!!.visibility)
    }
}

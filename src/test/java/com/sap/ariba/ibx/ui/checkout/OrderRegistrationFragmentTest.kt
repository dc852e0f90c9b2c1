package com.sap.ariba.ibx.ui.checkout

import android.view.View
import android.widget.TextView
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.SAPAribaApplication
import com.sap.ariba.ibx.ui.await
import com.sap.ariba.ibx.ui.demoMenu
import com.sap.ariba.ibx.ui.navController
import com.sap.ariba.ibx.ui.settle
import com.sap.ariba.ibx.ui.tap
import com.sap.ariba.ibx.ui.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The cart's checkout and its submit, in the menu that the launcher's demo button opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAPAribaApplication::class)
class OrderRegistrationFragmentTest {

    @Test
    fun submittingTheCartFromTheCheckoutOpensTheSubmittedScreen() {
        val menu = demoMenu()
        val navController = navController(menu)
        navController.navigate(R.id.action_cart)
        // The demo cart holds the open requisition PR102 (assets/requisitions.json) once it has loaded.
        await(menu, "the cart's checkout is enabled") { menu.findViewById<View>(R.id.checkoutButton)?.isEnabled == true }
        menu.findViewById<View>(R.id.checkoutButton)!!.performClick()
        settle(menu)
        assertEquals(R.id.orderRegistrationFragment, navController.currentDestination?.id)
        // The checkout shows the cart's line and, once its form is built, the submit action.
        val submit = menu.getString(R.string.order_registration_submit)
        await(menu, "submit") { submit in texts(menu) }
        tap(menu, submit)
        // Submitting asks first, with the requisition's name; the confirmation submits it.
        val dialog = ShadowDialog.getLatestDialog()!!
        assertTrue(dialog.findViewById<TextView>(R.id.body)!!.text.contains("Printer paper"))
        dialog.findViewById<View>(R.id.negative_button)!!.performClick()
        await(menu, "the submitted screen") { navController.currentDestination?.id == R.id.requisitionSubmittedFragment }
        await(menu, "the submitted message") { menu.findViewById<TextView>(R.id.messageText)?.text?.isNotEmpty() == true }
        assertEquals(
            menu.getString(R.string.requisition_checkout_requisition_submitted, "PR102"),
            menu.findViewById<TextView>(R.id.messageText)!!.text.toString()
        )
    }
}

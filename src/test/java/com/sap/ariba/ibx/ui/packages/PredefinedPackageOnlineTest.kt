package com.sap.ariba.ibx.ui.packages

import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.SAPAribaApplication
import com.sap.ariba.ibx.data.dto.predefinedPackage.PredefinedPackage
import com.sap.ariba.ibx.ui.await
import com.sap.ariba.ibx.ui.awaitText
import com.sap.ariba.ibx.ui.closeOnlineMenu
import com.sap.ariba.ibx.ui.home.HomeFragment
import com.sap.ariba.ibx.ui.home.PackageSelectedListener
import com.sap.ariba.ibx.ui.navHost
import com.sap.ariba.ibx.ui.onlineMenu
import com.sap.ariba.ibx.ui.tap
import com.sap.ariba.ibx.ui.texts
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer

/** A kit online: its rows show the server's products, and "Add All to Cart" puts them into ada's draft on the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAPAribaApplication::class)
class PredefinedPackageOnlineTest {
    private val server = StandInServer().start()

    @After
    fun tearDown() = closeOnlineMenu(server)

    /** Each product's quantity in ada's drafts on the server (the open cart, or the draft that an add before the cart is read makes). */
    private fun draft() = server.store.part { standin.Requisitions(server.store, server.store.part { standin.Catalog() }) }.all
        .filter { it.owner.name == "ada" && it.status == "Composing" }.flatMap { it.lines }.groupBy { it.baseId.substringBefore("$$") }.mapValues { (_, lines) -> lines.sumOf { it.quantity } }

    @Test
    fun aKitWhoseItemsAreNotRequiredIsAddedWholeToTheServersDraft() {
        val menu = onlineMenu(server)
        val current = { navHost(menu).childFragmentManager.primaryNavigationFragment }
        await(menu, "the home") { current() is HomeFragment }
        // The home's kit card hands its kit to this listener.
        PackageSelectedListener(current() as HomeFragment).invoke(PredefinedPackage(packageID = "DESKSTART", title = "Desk starter kit"))
        // Each row shows its product's name and supplier beside its price.
        awaitText(menu, "Desk stapler")
        assertTrue(texts(menu).toString(), "Northwind" in texts(menu))
        val before = draft()
        tap(menu, menu.getString(R.string.predefined_packages_add_action_text), last = true)
        await(menu, "the kit's products in the draft") {
            listOf("P3001", "P3002", "P3003").all { draft()[it] == (before[it] ?: 0) + 1 }
        }
    }
}

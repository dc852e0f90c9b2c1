package com.sap.ariba.ibx.ui.cart

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.sap.ariba.ibx.AppComponent
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.cart.LocalCartManager
import com.sap.ariba.ibx.SAPAribaApplication
import com.sap.ariba.ibx.ui.await
import com.sap.ariba.ibx.ui.closeOnlineMenu
import com.sap.ariba.ibx.ui.details.DetailsArguments
import com.sap.ariba.ibx.ProductDetailsDirections
import com.sap.ariba.ibx.ui.navController
import com.sap.ariba.ibx.ui.nodes
import com.sap.ariba.ibx.ui.onlineMenu
import com.sap.ariba.ibx.ui.tap
import com.sap.ariba.ibx.ui.touch
import com.sap.ariba.ibx.ui.views
import com.sap.cloud.mobile.fiori.`object`.ObjectCell
import java.math.BigDecimal
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer

/** The cart online: a product added from its details goes into the server's draft, and a step up changes its line. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAPAribaApplication::class)
class CartOnlineTest {
    private val server = StandInServer().start()

    @After
    fun tearDown() = closeOnlineMenu(server)

    /** The lines' quantities in ada's draft on the server (the open cart, or the draft that the first add makes). */
    private fun draft() = server.store.part { standin.Requisitions(server.store, server.store.part { standin.Catalog() }) }.all
        .filter { it.owner.name == "ada" && it.status == "Composing" }.flatMap { it.lines }.associate { it.baseId.substringBefore("$$") to it.quantity }

    @Test
    fun aProductAddedFromItsDetailsGoesIntoTheServersDraftAndAStepUpInTheCartRaisesItsLine() {
        val menu = onlineMenu(server)
        navController(menu).navigate(ProductDetailsDirections(DetailsArguments("P1001", "Business laptop", "$", BigDecimal.ONE)))
        tap(menu, menu.getString(R.string.add_to_cart))
        // The add runs in the background: a new draft with the line, read back into the cart.
        val cart = (menu.application as SAPAribaApplication).let { (it.generatedComponent() as AppComponent).localCartManagerProvider.get() as LocalCartManager }
        await(menu, "the draft") { draft()["P1001"] == 1 && !cart.isSyncing.value }
        navController(menu).navigate(R.id.action_cart)
        await(menu, "the cart's line") { menu.findViewById<View>(R.id.incrementButton) != null }
        val before = draft().values.sum()
        menu.findViewById<View>(R.id.incrementButton)!!.performClick()
        await(menu, "the raised line") { draft().values.sum() == before + 1 }
    }

    @Test
    fun aProductOpenedFromTheCartIsFoundAgainAsAFavourite() {
        // ada's draft PR2005 holds the pens: their row opens their details, whose favourite is looked up by the line's key.
        val menu = onlineMenu(server)
        navController(menu).navigate(R.id.action_cart)
        val pens = { views(menu.window.decorView).filterIsInstance<ObjectCell>().firstOrNull { it.headline == "Ballpoint pens, box of 50" } }
        await(menu, "the pens' row") { pens() != null }
        touch(menu, pens()!!)
        val icon = { description: Int -> nodes(menu).firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(menu.getString(description)) } }
        await(menu, "the toolbar's favourite icon") { icon(R.string.add_to_favorites) != null }
        var button = icon(R.string.add_to_favorites)!!
        while (button.config.getOrNull(SemanticsActions.OnClick) == null) button = button.parent!!
        button.config[SemanticsActions.OnClick].action!!.invoke()
        await(menu, "the favourite pens") { icon(R.string.remove_from_favorites) != null }
    }
}

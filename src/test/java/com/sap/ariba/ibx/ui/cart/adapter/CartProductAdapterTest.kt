/*
 * Binds one cart line at its minimum quantity into a row and checks its headline, which steppers
 * are enabled, and the request each button sends. Requests go through the adapter's third callback
 * and are collected in order.
 */
package com.sap.ariba.ibx.ui.cart.adapter

import android.content.Context
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import app.checkout.state.CartListItem
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.data.dto.requisition.ProductLineItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A cart row: its line shown, the steppers held to the line's limits, and each button's request to the cart. */
@RunWith(RobolectricTestRunner::class)
class CartProductAdapterTest {
    /**
     * The row's views are inflated under the app's theme.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Context>(), R.style.Theme_IBX)

    @Test
    fun aRowAtItsMinimumOnlyStepsUpAndItsButtonsAskTheCart() {
        val requests = mutableListOf<CartAction>()
        // The first two callbacks are ignored; the third receives every cart action the row's
        // buttons send.
        val adapter = CartProductAdapter({}, {}, { requests += it })
        // Quantity equals the minimum of 2, so stepping down is disabled and only the increase
        // stays enabled.
        val line = CartListItem(ProductLineItem(productID = "p1", title = "Lamp", baseId = "b1", quantity = 2, minimumQuantity = 2))
        adapter.submitList(listOf(line))
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 0)

        assertEquals("Lamp", holder.binding.objectCell.headline.toString())
        assertTrue(holder.binding.incrementButton.isEnabled)
        assertFalse(holder.binding.decrementButton.isEnabled)

        // Increase then remove. The first request carries quantity 2 + 1 = 3 as its index, and the
        // second is a summary item holding the same line.
        holder.binding.incrementButton.performClick()
        holder.binding.removeButton.performClick()
        assertEquals(3, (requests[0] as IndexedCartItem).index)
        assertTrue(requests[1] is SummaryCartItem)
        assertEquals(line, requests[1].item)
    }
}

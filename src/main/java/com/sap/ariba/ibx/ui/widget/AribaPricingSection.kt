/*
 * Shows a cart's price breakdown (a total cell, two cells derived from the tax amount, and a taxes
 * message), all filled from one CartPrice by bindCartPrice. Construction inflates the section
 * layout and throws NullPointerException if any of its four ids is absent. The includesTax flag
 * drives every optional part. When it is true, both tax cells are shown and the message is gone.
 * When it is false, the cells are gone and the message appears.
 */
package com.sap.ariba.ibx.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import binding.PricingSectionBinding
import app.checkout.state.CartPrice
import com.google.android.gms.internal.mlkit_vision_barcode.d5
import androidx.viewbinding.ViewBindings
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.data.dto.cartProduct.Price
import com.sap.cloud.mobile.fiori.misc.KeyValueCell
import java.math.BigDecimal

class AribaPricingSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, 0, 0) {
    // Inflates the layout and looks up every required child view
    private val binding: PricingSectionBinding = run {
        val view = LayoutInflater.from(context).inflate(R.layout.pricing_section, this, false)
        addView(view)
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // The binding's taxValue field holds the ps_subtotal cell and netValue holds ps_tax, so
        // setTaxValue writes to ps_subtotal and setNetValue writes to ps_tax.
        val taxValue = ViewBindings.findChildViewById(view, R.id.ps_subtotal) as KeyValueCell? ?: missingView(R.id.ps_subtotal)
        val netValue = ViewBindings.findChildViewById(view, R.id.ps_tax) as KeyValueCell? ?: missingView(R.id.ps_tax)
        val psTaxesMessage = ViewBindings.findChildViewById(view, R.id.ps_taxes_message) as TextView? ?: missingView(R.id.ps_taxes_message)
        val totalValue = ViewBindings.findChildViewById(view, R.id.ps_total) as KeyValueCell? ?: missingView(R.id.ps_total)
        PricingSectionBinding(view as LinearLayout, taxValue, netValue, psTaxesMessage, totalValue)
    }

    fun setTotalValue(price: Price) {
        // The text from d5.a is inserted into the total_value string resource rather than shown on
        // its own.
        binding.totalValue.value = context.getString(R.string.total_value, d5.a(context, price))
    }

    /**
     * sets the taxes value based on the currency
     * If showTax is true, the tax value is shown, otherwise it is gone
     */
    fun setTaxValue(tax: BigDecimal, totalPrice: BigDecimal, currencySymbol: String, showTax: Boolean) {
        if (showTax) {
            binding.taxValue.visibility = VISIBLE
            // The shown amount is total minus tax. For example, a total of 110.00 and a tax of
            // 10.00 give Price(100.00, currencySymbol), with the symbol coming from the caller.
            binding.taxValue.value = d5.a(
                context,
                Price(totalPrice.subtract(tax), currencySymbol)
            )
        } else {
            binding.taxValue.visibility = GONE
        }
    }

    /**
     * sets the net value
     * If showTax is true, the net value is shown, otherwise it is gone
     */
    fun setNetValue(value: BigDecimal, currencySymbol: String, showTax: Boolean) {
        binding.netValue.apply {
            if (showTax) {
                visibility = VISIBLE
                this.value = d5.a(context, Price(value, currencySymbol))
            } else {
                visibility = GONE
            }
        }
    }

    fun setTaxesMessage(includesTax: Boolean) {
        binding.psTaxesMessage.apply {
            // Visible exactly when tax is not included, which is the opposite of the two tax
            // cells.
            visibility = if (!includesTax) VISIBLE else GONE
        }
    }

    fun bindCartPrice(cartPrice: CartPrice) {
        val totalPrice = cartPrice.totalPrice
        setTotalValue(totalPrice)
        with(cartPrice.taxesPrice) {
            // Inside with, price and currencySymbol are the taxesPrice's own members. So the
            // subtotal cell takes the total's currency symbol, while the tax cell takes the taxes
            // price's symbol.
            setTaxValue(price, totalPrice.price, totalPrice.currencySymbol, cartPrice.includesTax)
            setNetValue(price, currencySymbol, cartPrice.includesTax)
        }
        setTaxesMessage(cartPrice.includesTax)
    }
}

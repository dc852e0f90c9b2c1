/*
 * Builds a pricing section widget from a requisition's Pricing, filling its net, tax and total
 * rows and its taxes message.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import android.content.Context
import com.sap.ariba.ibx.data.dto.cartProduct.Price
import com.sap.ariba.ibx.data.dto.requisition.Pricing
import com.sap.ariba.ibx.ui.widget.AribaPricingSection

internal class PricingSectionFactory(private val pricing: Pricing) : (Context) -> AribaPricingSection {
    override fun invoke(context: Context): AribaPricingSection {
        val ret = AribaPricingSection(context, null, 0)
        ret.setNetValue(pricing.taxes, pricing.currencySymbol, pricing.includesTax)
        ret.setTaxValue(pricing.taxes, pricing.total, pricing.currencySymbol, pricing.includesTax)
        // Only the total is wrapped in a Price with the currency symbol, while the net and tax
        // rows take the raw values and the includesTax flag.
        ret.setTotalValue(Price(pricing.total, pricing.currencySymbol))
        ret.setTaxesMessage(pricing.includesTax)
        return ret
    }
}

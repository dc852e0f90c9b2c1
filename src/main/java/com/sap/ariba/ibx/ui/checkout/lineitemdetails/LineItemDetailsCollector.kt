/*
 * Applies flow values to the line item details fragment in one of two roles, chosen by kind. With
 * kind 0 it treats values as event results and, for an ItemId, hands the view model's current
 * event to the fragment's handleEvent. Any other kind reads CombinedScreenData, sets the error,
 * loading and add-to-order views from its content state, then fills the loading message or the
 * pricing section.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails

import android.view.View
import com.sap.ariba.ibx.data.dto.cartProduct.Price
import com.sap.ariba.ibx.utils.Empty
import com.sap.ariba.ibx.utils.ItemBase
import com.sap.ariba.ibx.utils.ItemId
import kotlinx.coroutines.flow.FlowCollector
import app.screen.ErrorContentState
import app.screen.ErrorState
import app.screen.IdleState
import app.screen.LoadingContentState
import screen.LoadingTypeDefault
import screen.LoadingTypeSilent
import app.screen.ResultContentState

internal class LineItemDetailsCollector(
    private val fragment: LineItemDetailsFragment,
    private val kind: Int,
) : FlowCollector<Any?> {

    /**
     *  kind 0 handles event results, any other kind renders the combined screen data.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // events collector
                val result = value as ItemBase? ?: return
                if (result is Empty) return
                if (result !is ItemId) return
                fragment.handleEvent(
                    fragment.viewModel.events.value ?: return
                )
            }
            else -> {
                val data = value as CombinedScreenData? ?: return
                val (contentState, _) = data
                fragment.binding.errorStateContainer.root.visibility =
                    if (contentState is ErrorContentState) View.VISIBLE else View.GONE
                fragment.binding.loadingStateContainer.root.visibility =
                    if (contentState is LoadingContentState) View.VISIBLE else View.GONE
                // Enabled only for a result whose CombinedUiData is not busy; loading, error and
                // idle states all disable it.
                fragment.binding.addToOrderButton.isEnabled =
                    (contentState is ResultContentState && !(contentState.data as CombinedUiData).isBusy())
                // Idle and error states need only the visibility changes above.
                if (contentState is IdleState || contentState is ErrorContentState) return

                if (contentState is LoadingContentState) {
                    fragment.binding.loadingStateContainer.loadingMessage.text =
                        when (val type = contentState.type) {
                            is ErrorState -> fragment.getString(type.resId)
                            LoadingTypeDefault, LoadingTypeSilent -> ""
                        }
                } else if (contentState is ResultContentState) {
                    // With null pricing the breakdown section is hidden and the pricing views
                    // below keep their old values.
                    fragment.binding.pricingBreakdownSection.visibility =
                        if ((contentState.data as CombinedUiData).lineItemDetails.pricing != null) View.VISIBLE else View.GONE

                    (contentState.data as CombinedUiData).lineItemDetails.pricing?.let { pricing ->
                        with(fragment.binding.pricingSection.aribaPricingSection) {
                            setNetValue(pricing.taxes, pricing.currencySymbol, pricing.includesTax)
                            setTaxValue(pricing.taxes, pricing.total, pricing.currencySymbol, pricing.includesTax)
                            setTotalValue(Price(pricing.total, pricing.currencySymbol))
                            setTaxesMessage(pricing.includesTax)
                        }
                    }
                }
            }
        }
    }
}

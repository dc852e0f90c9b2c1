package com.sap.ariba.ibx.sarm.presentation.screen.requisitiondetails

import androidx.compose.runtime.Composable
import app.ui.model.OrderSummaryItem

/**
 * Renders [OrderSummarySection] using the [OrderSummaryItem] from the list.
 */
internal class OrderSummarySectionContent(val summary: OrderSummaryItem) {
    @Composable
    operator fun invoke() {
        // Renders the summary as given; this wrapper adds no state or behaviour.
        OrderSummarySection(summary)
    }
}

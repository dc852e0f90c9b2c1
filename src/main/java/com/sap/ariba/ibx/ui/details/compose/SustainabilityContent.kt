/*
 * Carries a show-details flag and a list of SustainabilityItem values, and passes both as they are
 * to Sustainability during composition.
 */
package com.sap.ariba.ibx.ui.details.compose

import androidx.compose.runtime.Composable
import com.sap.ariba.ibx.data.dto.products.SustainabilityItem

class SustainabilityContent(private val showDetails: Boolean, private val items: List<SustainabilityItem>) {

    @Composable
    operator fun invoke() {
        Sustainability(showDetails, items)
    }
}

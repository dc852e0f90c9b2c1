/*
 * Pairs one SustainabilityItem with its index and renders them by calling SustainabilityPart when
 * invoked.
 */
package com.sap.ariba.ibx.ui.details.compose

import androidx.compose.runtime.Composable
import com.sap.ariba.ibx.data.dto.products.SustainabilityItem

class SustainabilityPartContent(private val item: SustainabilityItem, private val index: Int) {

    @Composable
    operator fun invoke() {
        SustainabilityPart(item, index)
    }
}

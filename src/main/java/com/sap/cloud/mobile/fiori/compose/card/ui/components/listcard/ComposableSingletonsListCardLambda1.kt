/*
 * Renders ListCard with its default styling over the full sample card data.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.card.util.CardSampleData

/**
 * Top-level internal object for ListCard.
 */
@Suppress("ktlint:standard:class-naming")
internal object ComposableSingletonsListCardLambda1 {
    /**
     * remember caches the sample reference, so each recomposition passes ListCard the same object.
     */
    val content: @Composable () -> Unit = {
        val cardData = remember { CardSampleData.fullCardData }
        ListCard(cardData = cardData)
    }
}

/*
 * Renders ListCard over the full sample card data. The body matches
 * ComposableSingletonsListCardLambda1 line for line.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.card.util.CardSampleData

/**
 * Top-level internal object for ListCard.
 */
@Suppress("ktlint:standard:class-naming")
internal object ComposableSingletonsListCardLambda2 {
    /**
     * A change meant for both lambdas has to be made in each object separately.
     */
    val content: @Composable () -> Unit = {
        val cardData = remember { CardSampleData.fullCardData }
        ListCard(cardData = cardData)
    }
}

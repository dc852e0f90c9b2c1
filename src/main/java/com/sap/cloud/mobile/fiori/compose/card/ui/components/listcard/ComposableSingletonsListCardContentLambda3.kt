/*
 * Renders ListCardContent enabled over a holder that wraps the full sample card data. It differs
 * from ComposableSingletonsListCardContentLambda2 only in the enabled flag.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.card.util.CardSampleData

/**
 * Top-level internal object for ListCardContent:
 * ListCardContent - enabled
 */
@Suppress("ktlint:standard:class-naming")
internal object ComposableSingletonsListCardContentLambda3 {
    /**
     * The holder is remembered, so the same instance survives recomposition.
     */
    val content: @Composable () -> Unit = {
        val cardDataHolder = remember { ListCardDataHolder(CardSampleData.fullCardData) }
        ListCardContent(enabled = true, listCardDataHolder = cardDataHolder)
    }
}

/*
 * Renders ListCardContent in its disabled state, using a holder that wraps the full sample card
 * data.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.card.util.CardSampleData

/**
 * Top-level internal object for ListCardContent.
 */
@Suppress("ktlint:standard:class-naming")
internal object ComposableSingletonsListCardContentLambda2 {
    /**
     * remember keeps one holder across recompositions, so ListCardContent is never handed a fresh
     * holder.
     */
    val content: @Composable () -> Unit = {
        val cardDataHolder = remember { ListCardDataHolder(CardSampleData.fullCardData) }
        ListCardContent(enabled = false, listCardDataHolder = cardDataHolder)
    }
}

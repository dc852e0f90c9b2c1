/*
 * Renders disabled ListCardContent over CardSampleData.titleOnlyCard instead of the full sample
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
internal object ComposableSingletonsListCardContentLambda4 {
    /**
     * Only the sample passed to the holder changes here, and remember keeps that holder stable
     * across recompositions.
     */
    val content: @Composable () -> Unit = {
        val cardDataHolder = remember { ListCardDataHolder(CardSampleData.titleOnlyCard) }
        ListCardContent(enabled = false, listCardDataHolder = cardDataHolder)
    }
}

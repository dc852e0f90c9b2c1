package com.sap.ariba.ibx.sarm.presentation.common

import androidx.compose.runtime.Composable

/**
 * Displays a card for objects that have no data available.
 *
 * @param config The card data configuration.
 */
@Composable
fun EmptyCard(config: EmptyCardData) {
    // The trailing content block is empty, so everything shown comes from config.
    FioriEmptyCard(cardData = config) {
    }
}

/*
 * Shows a loading indicator inside a list-style Fiori card with zero content padding. Carousel
 * renders this card while its items are in the Loading state.
 */
package com.sap.ariba.ibx.sarm.presentation.common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Displays a loading card for objects.
 */
@Composable
fun LoadingCard() {
    FioriCard(
        modifier = Modifier.testIdentifier("FioriCard.Loading"),
        contentPadding = PaddingValues(0.dp),
        cardStyle = CardStyles.LIST_CARD,
    ) {
        FioriLoadingIndicator()
    }
}

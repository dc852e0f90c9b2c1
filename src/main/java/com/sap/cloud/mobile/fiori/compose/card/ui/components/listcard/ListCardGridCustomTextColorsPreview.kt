package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.runtime.Composable
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.ListCardDefaults
import com.sap.cloud.mobile.fiori.compose.card.model.ListCardDataCustomStyleForCollection
import com.sap.cloud.mobile.fiori.compose.card.util.CardSampleData
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/**
 * The four theme colors go to ListCardDefaults.textColors by position, so their order matters. The same card is shown
 * three times, so every cell shows identical colors.
 */
@Composable
private fun ListCardGridCustomTextColorsPreview() {
    // Use sample data with custom colors for preview
    val sampleCard = ListCardDataCustomStyleForCollection(
        data = CardSampleData.randomItemsE,
        textColors = ListCardDefaults.textColors(
            FioriTheme.getHorizonAttributes().titleTextColor,
            FioriTheme.getHorizonAttributes().subtitleTextColor,
            FioriTheme.getHorizonAttributes().detailImageColor,
            FioriTheme.getHorizonAttributes().footnoteTextColor
        )
    )
    ListCardGrid(
        cards = listOf(
            sampleCard,
            sampleCard,
            sampleCard
        )
    )
}

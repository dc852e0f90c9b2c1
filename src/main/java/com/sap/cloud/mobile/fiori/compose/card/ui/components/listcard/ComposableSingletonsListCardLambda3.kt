/*
 * Renders ListCard over the full sample data with list item colors from
 * ListCardDefaults.textColors. It is the ListCard counterpart of
 * ComposableSingletonsListCardContentLambda5.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.ListCardDefaults
import com.sap.cloud.mobile.fiori.compose.card.util.CardSampleData
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/**
 * Top-level internal object for ListCard.
 */
@Suppress("ktlint:standard:class-naming")
internal object ComposableSingletonsListCardLambda3 {
    /**
     * The four theme attributes are positional arguments to textColors and are read anew on each
     * composition. Only cardData is remembered.
     */
    val content: @Composable () -> Unit = {
        val cardData = remember { CardSampleData.fullCardData }
        ListCard(cardData = cardData, listItemAttributes = ListCardDefaults.textColors(FioriTheme.getHorizonAttributes().title_3_1Line, FioriTheme.getHorizonAttributes().subtitle_1, FioriTheme.getHorizonAttributes().headline_4, FioriTheme.getHorizonAttributes().footnote_3))
    }
}

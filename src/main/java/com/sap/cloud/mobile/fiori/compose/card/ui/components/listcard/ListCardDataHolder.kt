/*
 * Wraps one list card's data so composables can read its card styles; the holder keeps no state of
 * its own.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.card.model.CardStyles
import com.sap.cloud.mobile.fiori.compose.card.model.ListCardData

/**
 * Holds the [ListCardData] shown by a list card.
 */
internal class ListCardDataHolder(val data: ListCardData) {

    @Composable
    fun rememberCardModel(): CardStyles? {
        // Returns the data's styles as they are, so null means the data set none.
        return data.cardStyles
    }
}

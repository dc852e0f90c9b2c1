/*
 * Wraps ObjectCardData and reports which optional parts a card has. Its composable getters read
 * the data again on every access.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.objectcard

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.card.model.CardStyles
import com.sap.cloud.mobile.fiori.compose.card.model.ObjectCardData

internal class ObjectCardState(
    val data: ObjectCardData
){
    val status : CardStyles?
        @Composable
        get()
        {
            return data.cardStyles
        }

    /**
     * True only when subtitle and footnote are both null or whitespace and status is null.
     */
    val hasNoHeaderText: Boolean
        @Composable
        get()
        {
            return (data.subtitle.isNullOrBlank() && data.footnote.isNullOrBlank()
                    && data.status == null)
        }

   val hasSecondaryText : Boolean
       @Composable
       get()
       {
           // Uses an empty-only check, so a contentDesc made of whitespace counts as present,
           // unlike the blank checks in hasNoHeaderText.
           return !data.contentDesc.isNullOrEmpty() || data.contentDescription!=null
       }
}

/*
 * Renders a card with the same long title, sample image, click action and empty rows as the other
 * long-title sample, and named arguments make the different parameter order irrelevant.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.card.model.DataTableCardData
import com.sap.cloud.mobile.fiori.compose.card.util.ObjectCardSamples
import com.sap.cloud.mobile.fiori.compose.card.util.getCardClick

internal object DataTableCardContentLambda7 {
  val `lambda-7`: @Composable() () -> Unit = @Composable {
    val data = DataTableCardData(headerTitle = "This is a very, very, very, very, very long title",
                dataTableRows = arrayListOf(),
                headerImageData = ObjectCardSamples.sampleImage,
                cardAction= getCardClick()
    )

    // remember keeps the state of the first composition.
    val dataTableCard=remember{
      DataTableCardState(data)
    }
    DataTableCardContent(false,dataTableCard)

  }
}

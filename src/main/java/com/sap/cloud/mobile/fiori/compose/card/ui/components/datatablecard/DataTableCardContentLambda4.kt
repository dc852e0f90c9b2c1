/*
 * Renders a card with a header title, the sample header image and a click action but no rows, and
 * also sets SemanticColorCode.POSITIVE and a TrendLabel.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.card.model.SemanticColorCode
import com.sap.cloud.mobile.fiori.compose.card.model.TrendLabel
import com.sap.cloud.mobile.fiori.compose.card.model.DataTableCardData
import com.sap.cloud.mobile.fiori.compose.card.util.ObjectCardSamples
import com.sap.cloud.mobile.fiori.compose.card.util.getCardClick

internal object DataTableCardContentLambda4 {
  val `lambda-4`: @Composable() () -> Unit = @Composable {
    // TrendLabel() takes all its constructor defaults, and code and trendLabel are the fields that
    // set this sample apart from the plain titled-image one.
    val data = DataTableCardData(
                code= SemanticColorCode.POSITIVE,
                trendLabel= TrendLabel(),
                dataTableRows= arrayListOf(),
                headerTitle="Title",
                headerImageData=ObjectCardSamples.sampleImage,
                cardAction=getCardClick()
    )
    // The state is built once and kept across recompositions.
    val dataTableCard = remember {
      DataTableCardState(data)
    }
    DataTableCardContent(false,dataTableCard)
  }
}

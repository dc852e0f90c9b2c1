package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardExtendedHeaderRowData

/** Shows the items of [data] in an extended header row, limited to [maxLines]. */
internal fun ExtendedHeaderRowContentLambda(
  data: MobileCardExtendedHeaderRowData,
  maxLines: Int,
  colors: CardColorSet
): @Composable () -> Unit = {
          ExtendedHeaderRowContent(data.items, false, maxLines, colors)
        }

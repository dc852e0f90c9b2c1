/*
 * Renders the full sample from getDataCardFull, wrapped once in a remembered DataTableCardState,
 * through DataTableCardContent.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.card.util.getDataCardFull

internal object DataTableCardContentLambda3 {
  val `lambda-3`: @Composable() () -> Unit = @Composable {
    val data = getDataCardFull()
    // Later recompositions reuse this first instance.
    val dataTableCard = remember {
      DataTableCardState(data)
    }
    DataTableCardContent(false,dataTableCard)
  }
}

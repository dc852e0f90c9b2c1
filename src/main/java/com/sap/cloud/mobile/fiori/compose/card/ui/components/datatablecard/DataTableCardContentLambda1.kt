/*
 * Renders the sample state from getDataTableCard through DataTableCardContent, passing false as
 * the first argument.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.card.util.getDataTableCard

internal object DataTableCardContentLambda1 {
  val `lambda-1`: @Composable() () -> Unit = @Composable {
    val state = getDataTableCard()
    // remember keeps the state from the first composition, so results of later getDataTableCard
    // calls are not used.
    val dataTableCard = remember {
      state
    }
    DataTableCardContent(false,dataTableCard)
  }
}

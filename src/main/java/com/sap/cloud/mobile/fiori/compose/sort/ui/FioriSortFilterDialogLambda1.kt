/*
 * Supplies a fixed composable that renders the literal heading text "Section 1".
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object FioriSortFilterDialogLambda1 {
  val lambda1: @Composable () -> Unit = {
    Text("Section 1")
  }
}

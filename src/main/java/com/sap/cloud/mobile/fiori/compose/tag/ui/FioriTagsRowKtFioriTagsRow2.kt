/*
 * Non-restartable composable with no parameters that ends every call by throwing
 * NullPointerException.
 */
package com.sap.cloud.mobile.fiori.compose.tag.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable

@NonRestartableComposable
@Composable
internal fun FioriTagsRowKtFioriTagsRow2(
) {
  throw NullPointerException()
}

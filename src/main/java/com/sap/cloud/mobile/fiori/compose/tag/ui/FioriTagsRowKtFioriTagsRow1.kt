/*
 * Composable that receives a FlowRowScope, uses none of it, and ends every call by throwing
 * NullPointerException.
 */
package com.sap.cloud.mobile.fiori.compose.tag.ui

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable

@OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)
@Composable
internal fun FioriTagsRowKtFioriTagsRow1(
  scope: FlowRowScope
) {
  throw NullPointerException()
}

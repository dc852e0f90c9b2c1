/*
 * Semantics block that receives a SemanticsPropertyReceiver and sets no properties.
 */
package com.sap.cloud.mobile.fiori.compose.tag.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal fun FioriTagsRowKtTagsItems1(
  receiver: SemanticsPropertyReceiver
) {
}

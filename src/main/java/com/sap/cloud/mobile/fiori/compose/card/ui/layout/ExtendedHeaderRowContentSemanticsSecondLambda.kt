package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** Second semantics block of the extended header row content. */
internal val ExtendedHeaderRowContentSemanticsSecondLambda: (SemanticsPropertyReceiver) -> Unit =
  { it.isTraversalGroup = true }

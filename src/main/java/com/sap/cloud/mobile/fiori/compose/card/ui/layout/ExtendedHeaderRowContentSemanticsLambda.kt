package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** Semantics block of the extended header row content. */
internal val ExtendedHeaderRowContentSemanticsLambda: (SemanticsPropertyReceiver) -> Unit =
  { it.isTraversalGroup = true }

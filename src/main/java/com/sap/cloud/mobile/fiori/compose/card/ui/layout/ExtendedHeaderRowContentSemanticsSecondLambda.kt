package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.u_2

/** Second semantics block of the extended header row content. */
internal val ExtendedHeaderRowContentSemanticsSecondLambda: (SemanticsPropertyReceiver) -> Unit =
  { u_2.n(it, true) }

package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** Semantics block of the extended header; it sets no properties. */
internal val ExtendedHeaderSemanticsLambda: (SemanticsPropertyReceiver) -> Unit = {}

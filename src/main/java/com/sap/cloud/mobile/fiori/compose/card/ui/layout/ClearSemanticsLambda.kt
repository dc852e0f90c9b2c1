package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** Sets no semantics, so the cleared node stays empty. */
internal val ClearSemanticsLambda: (SemanticsPropertyReceiver) -> Unit = {}

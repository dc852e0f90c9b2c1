package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** Sets no semantics, so the cleared thumbnail node stays empty. */
internal val ThumbnailClearSemanticsLambda: (SemanticsPropertyReceiver) -> Unit = {}

package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** Semantics block of the extended header title, carrying the given [title]. */
internal fun ExtendedHeaderTitleSemanticsLambda(title: String): (SemanticsPropertyReceiver) -> Unit = {
            it.isTraversalGroup = true
            it.contentDescription = title
          }

package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.u_2

/** Semantics block of the extended header title, carrying the given [title]. */
internal fun ExtendedHeaderTitleSemanticsLambda(title: String): (SemanticsPropertyReceiver) -> Unit = {
            u_2.n(it, true)
            u_2.m(it, title)
          }

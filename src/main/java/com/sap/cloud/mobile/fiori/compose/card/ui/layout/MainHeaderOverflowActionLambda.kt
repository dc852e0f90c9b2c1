package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.card.model.MenuItem2

/** Composes [MainHeaderOverflowAction] again with the same items. */
internal fun MainHeaderOverflowActionLambda(items: List<MenuItem2>): @Composable () -> Unit =
  { MainHeaderOverflowAction(items) }

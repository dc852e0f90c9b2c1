package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.Composable

/** Composes [ExtendedHeaderRowContent] again with the same arguments. */
internal fun ExtendedHeaderRowContentListLambda(
  items: List<*>,
  nowrap: Boolean,
  maxLines: Int,
  colors: CardColorSet
): @Composable () -> Unit = { ExtendedHeaderRowContent(items, nowrap, maxLines, colors) }

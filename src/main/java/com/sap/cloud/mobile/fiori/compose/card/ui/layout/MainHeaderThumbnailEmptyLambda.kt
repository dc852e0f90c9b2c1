package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.Composable

/** Content that always fails when it is composed. */
internal val MainHeaderThumbnailEmptyLambda: @Composable () -> Unit = {
  throw NullPointerException()
}

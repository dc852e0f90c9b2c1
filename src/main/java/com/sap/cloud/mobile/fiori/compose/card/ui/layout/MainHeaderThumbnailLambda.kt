package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardHeaderThumbnail
import com.sap.cloud.mobile.fiori.compose.card.ui.layout.MobileCardThumbnail as MainHeaderThumbnail

/** Composes [MainHeaderThumbnail] again with the same thumbnail. */
internal fun MainHeaderThumbnailLambda(thumbnail: MobileCardHeaderThumbnail): @Composable () -> Unit =
  { MainHeaderThumbnail(thumbnail) }

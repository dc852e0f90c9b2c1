package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.card.model.ImageThumbnail

/** Composes [MainHeaderImageThumbnail] again with the same arguments. */
internal fun MainHeaderImageThumbnailLambda(
  thumbnail: ImageThumbnail,
  modifier: Modifier
): @Composable () -> Unit = { MainHeaderImageThumbnail(thumbnail, modifier) }

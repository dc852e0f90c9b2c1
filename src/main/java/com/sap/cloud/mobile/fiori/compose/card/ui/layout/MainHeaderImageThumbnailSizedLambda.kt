package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.common.FioriImageThumbnail

/** Composes the sized [MainHeaderImageThumbnail] again with the same arguments. */
internal fun MainHeaderImageThumbnailSizedLambda(
  thumbnail: FioriImageThumbnail,
  modifier: Modifier,
  size: Float
): @Composable () -> Unit = { MainHeaderImageThumbnail(thumbnail, modifier, size) }

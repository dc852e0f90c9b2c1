package com.sap.ariba.ibx.sarm.presentation.common

import androidx.compose.runtime.Composable
import com.google.android.gms.internal.mlkit_vision_common.ProductImage

/** Remembers a painter that loads the given image model. */
@Composable
internal fun CardImagePainterProvider(imageModel: ProductImage) =
    rememberImagePainter(imageModel)

package com.sap.ariba.ibx.sarm.presentation.common

import androidx.compose.runtime.Composable
import com.google.android.gms.internal.mlkit_vision_common.v_2

/** Remembers a painter that loads the given image model. */
@Composable
internal fun CardImagePainterProvider(imageModel: v_2) =
    rememberImagePainter(imageModel)

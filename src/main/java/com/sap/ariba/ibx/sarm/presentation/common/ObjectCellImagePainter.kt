package com.sap.ariba.ibx.sarm.presentation.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import com.google.android.gms.internal.mlkit_vision_common.ProductImage

/** Creates the painter provider that loads the avatar image of an object cell. */
fun createFioriAvatarData(imageModel: ProductImage): @Composable () -> Painter =
    { CardImagePainterProvider(imageModel) }

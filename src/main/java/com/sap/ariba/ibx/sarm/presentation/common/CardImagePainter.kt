package com.sap.ariba.ibx.sarm.presentation.common

import androidx.compose.runtime.Composable
import com.google.android.gms.internal.mlkit_vision_common.ProductImage
import com.sap.cloud.mobile.fiori.compose.common.ImageType
import com.sap.cloud.mobile.fiori.compose.common.g_2
import com.sap.cloud.mobile.fiori.compose.common.FioriImage

/**
 * Provides an image painter for cards,
 * i.e. loads the image for the avatar icon.
 * @param imageModel The image to load.
 * @return A painter for the card image content.
 */
@Composable
fun CardImagePainter(imageModel: ProductImage) =
    g_2.m(
        FioriImage(
            ImageType.PAINTER,
            null,
            null,
            null,
            { CardImagePainterProvider(imageModel) }
        )
    )

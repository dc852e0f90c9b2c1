package com.sap.ariba.ibx.ui.compose

import android.content.Context
import com.sap.ariba.ibx.R
import com.sap.cloud.mobile.fiori.compose.card.model.ImageThumbnail
import com.sap.cloud.mobile.fiori.compose.common.ImageType

/**
 * A card's thumbnail: the image at [imageUrl] when image loading is enabled and the URL is not blank, else the
 * no-image placeholder.
 */
fun thumbnailImage(context: Context, imageUrl: String?, isImageLoadingEnabled: Boolean): ImageThumbnail =
    if (isImageLoadingEnabled && !imageUrl.isNullOrBlank()) {
        ImageThumbnail(imageType = ImageType.URL, url = imageUrl)
    } else {
        ImageThumbnail(imageType = ImageType.RESOURCE, resId = R.drawable.ic_no_image_found)
    }

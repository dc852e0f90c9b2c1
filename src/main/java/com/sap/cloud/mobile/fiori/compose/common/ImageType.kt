package com.sap.cloud.mobile.fiori.compose.common

/** The source of an image: a drawable resource, a painter, a drawable, a bitmap, or a URL loaded with Coil. */
enum class ImageType {
    RESOURCE,
    PAINTER,
    DRAWABLE,
    BITMAP,
    URL,
}

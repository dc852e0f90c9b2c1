package com.sap.cloud.mobile.fiori.compose.common

/**
 * The source of an image: a drawable resource, a drawable, a bitmap, a URL loaded with Coil, or a
 * painter. The components pick the painter by this order (0 resource, 1 drawable, 3 URL, 4 painter).
 */
enum class ImageType {
    RESOURCE,
    DRAWABLE,
    BITMAP,
    URL,
    PAINTER,
}

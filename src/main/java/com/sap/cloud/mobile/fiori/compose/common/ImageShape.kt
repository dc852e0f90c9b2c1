package com.sap.cloud.mobile.fiori.compose.common

/** How an image is clipped: with rounded corners, to a circle, or not at all. */
enum class ImageShape {
    ROUNDEDCORNER,
    CIRCLE,
    NOCLIPPING,
}

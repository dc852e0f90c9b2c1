package com.sap.cloud.mobile.fiori.compose.common

/** The source of a [FioriIcon]: a drawable resource, a bitmap, an image vector, or a painter builder. */
enum class IconType {
    RESOURCE,
    BITMAP,
    IMAGEVECTOR,
    COMPOSE,
    VECTOR,
}

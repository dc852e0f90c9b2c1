/*
 * Describes a thumbnail: its shape (rounded corners by default), its type, optional resource id,
 * URL, drawable or painter builder sources, and a description.
 */
package com.sap.cloud.mobile.fiori.compose.card.model

import com.sap.cloud.mobile.fiori.compose.common.ImageShape
import com.sap.cloud.mobile.fiori.compose.common.ImageType

data class ImageThumbnail(
    val imageShape: ImageShape = ImageShape.ROUNDEDCORNER,
    val imageType: ImageType,
    val resId: Int? = null,
    val url: String? = null,
    val drawable: Any? = null,
    val imageDesc: String? = "",
    val painterBuilder: Any? = null
)

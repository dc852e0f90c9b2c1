package com.sap.cloud.mobile.fiori.compose.card.model

import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.FioriImageThumbnail
import com.sap.cloud.mobile.fiori.compose.common.ImageShape

/**
 * Defines the thumbnail shown in the card header
 */
public data class MobileCardHeaderThumbnail(
    public val type: MobileCardThumbnailType,
    public val size: MobileCardThumbnailSize = MobileCardThumbnailSize.M,
    public val image: ImageThumbnail? = null,
    public val avatar: Any? = null,
    public val icon: FioriIcon? = null,
    public val imageThumbnail: FioriImageThumbnail? = null,
    public val headerThumbnail: Any? = null,
    public val shape: ImageShape = ImageShape.ROUNDEDCORNER
)

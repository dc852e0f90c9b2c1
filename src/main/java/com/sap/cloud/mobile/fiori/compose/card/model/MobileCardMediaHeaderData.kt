package com.sap.cloud.mobile.fiori.compose.card.model

import androidx.compose.ui.graphics.Color

/**
 * Holds additional data to render the media header if applicable.
 */
public data class MobileCardMediaHeaderData(
    public val mediaType: MobileCardMediaType = MobileCardMediaType.IMAGE,
    public val image: CardImage?,
    public val titleColorOption: MobileCardMediaTitleColor = MobileCardMediaTitleColor.T5,
    public val titleColor: Color? = null
)

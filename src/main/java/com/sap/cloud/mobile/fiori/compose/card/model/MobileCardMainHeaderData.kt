package com.sap.cloud.mobile.fiori.compose.card.model

import androidx.compose.ui.graphics.Color
import com.sap.cloud.mobile.fiori.compose.mdtext.MarkdownData
import label.CardLabelGroup

/**
 * Holds the data for the main card header, not including the media header type
 */
public data class MobileCardMainHeaderData(
    public val thumbnail: MobileCardHeaderThumbnail? = null,
    public val title: String?,
    public val titleOnMediaHeader: Boolean = false,
    public val subtitle: String? = null,
    public val action: MobileCardHeaderAction? = null,
    public val counter: String? = null,
    public val statusInfoLabels: CardLabelGroup? = null,
    public val titleMarkdownData: MarkdownData = MarkdownData(),
    public val subtitleMarkdownData: MarkdownData = MarkdownData(),
    public val counterColor: Color? = null,
    public val statusInfoLabelsBgColor: Color? = null
)

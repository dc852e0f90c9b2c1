package com.sap.cloud.mobile.fiori.compose.card.model

import com.sap.cloud.mobile.fiori.compose.mdtext.MarkdownData

/**
 * Card Description Data
 *
 * @param numOfLines number of lines
 * @param markdownData Optional properties for interactive elements with Fiori Markdown content.
 *
 * @see MobileCardDescription
 */
data class MobileCardDescription(
        // Description text
        val value: String,
        // Maximum number of lines in Description. The value 0 means there is no limit to the lines.
        val numOfLines: Int = 2,
        // Optional properties for interactive elements with Fiori markdown content
        val markdownData: MarkdownData = MarkdownData()
)

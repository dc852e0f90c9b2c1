package com.sap.cloud.mobile.fiori.compose.card.model

/**
 * Mobile Card Extended Header Row Data
 */
data class MobileCardExtendedHeaderRowData(
        /**
         * Data to render single row of extended header.
         */
        val items: List<ExtendedHeaderItem>,
        /**
         * Whether TextView does not support multi line or has a single line.
         */
        val nowrap: Boolean = true,
        /**
         * Number of max lines in TextView of the row.
         */
        val maxLines: Int = 2,
)

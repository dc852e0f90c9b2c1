package com.sap.cloud.mobile.fiori.compose.card.model

/**
 * Mobile Card Body Data
 */
data class MobileCardBodyData(
        /**
         * Required data that will be used to render Mobile Card Body: list of MobileCardBodyRowData
         */
        val rows: List<MobileCardBodyRowData>,
        /**
         * Optional callback when a card cell is clicked.
         */
        val onCardCellClick: (() -> Unit)? = null,
)

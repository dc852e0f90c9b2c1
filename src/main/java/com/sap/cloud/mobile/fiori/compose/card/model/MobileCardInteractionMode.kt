package com.sap.cloud.mobile.fiori.compose.card.model

/**
 * How a [MobileCardInteractionData] takes clicks: the whole card as one container, or header and
 * body as one unit with the footer buttons apart.
 */
enum class MobileCardInteractionMode {
    CARD_CONTAINER,
    COMBINED_HB_FOOTER_SPLIT,
}

package com.sap.cloud.mobile.fiori.compose.card.model

/** Which parts of a card a state display (empty, error, loading) covers. */
enum class MobileCardStateDisplayMode {
    ENTIRE_CARD,
    HEADER_BODY,
    BODY,
    BODY_FOOTER,
}

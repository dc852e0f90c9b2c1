package com.sap.cloud.mobile.fiori.compose.card.model

/** How a card footer button is drawn: filled, tonal or as a text button. */
enum class MobileCardFooterButtonStyle {
    CONTAINED,
    TONAL,
    TEXT,
}

package com.sap.cloud.mobile.fiori.compose.card.model

/** Whether a card footer shows text buttons or icon buttons. */
enum class MobileCardFooterButtonType {
    TEXT,
    ICON,
}

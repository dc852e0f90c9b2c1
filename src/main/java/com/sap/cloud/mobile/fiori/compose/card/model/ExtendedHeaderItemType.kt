package com.sap.cloud.mobile.fiori.compose.card.model

/** What a row item of a card's extended header shows. */
enum class ExtendedHeaderItemType {
    RATING,
    TAG,
    LABEL,
    DESCRIPTION,
}

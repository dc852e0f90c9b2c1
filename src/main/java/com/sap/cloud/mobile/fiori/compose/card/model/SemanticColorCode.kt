package com.sap.cloud.mobile.fiori.compose.card.model

/** The semantic colour of a table cell's text. */
enum class SemanticColorCode {
    POSITIVE,
    CRITICAL,
}

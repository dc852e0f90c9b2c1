package com.sap.cloud.mobile.fiori.compose.card.model

/** What a card's media header shows. */
enum class MobileCardMediaType { IMAGE }

package com.sap.cloud.mobile.fiori.compose.card.model

/** The colour token of the title drawn over a card's media header. */
enum class MobileCardMediaTitleColor { T5 }

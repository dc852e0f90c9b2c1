package com.sap.cloud.mobile.fiori.compose.card.model

/** The size of a card header's thumbnail, from small to extra-extra-large. */
enum class MobileCardThumbnailSize { S, M, L, XL, XXL }

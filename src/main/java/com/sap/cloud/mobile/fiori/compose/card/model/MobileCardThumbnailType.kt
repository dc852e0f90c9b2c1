package com.sap.cloud.mobile.fiori.compose.card.model

/** What a card header's thumbnail shows: an image, an avatar or an icon. */
enum class MobileCardThumbnailType { IMAGE, AVATAR, ICON }

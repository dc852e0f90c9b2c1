package com.sap.cloud.mobile.fiori.compose.illustratedmessage.model

/** Where an illustrated message's illustration sits: above its texts or beside them. */
enum class IllustratedMessagePlacement { VERTICAL, HORIZONTAL }

/** The size of an illustrated message's illustration, from extra small to extra large. */
enum class IllustrationSize { XS, S, M, L, XL }

/** How an illustrated message's content, texts or buttons are aligned. */
enum class ContentAlignment { START, CENTER, END }

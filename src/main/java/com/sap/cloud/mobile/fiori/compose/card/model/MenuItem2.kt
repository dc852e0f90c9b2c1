package com.sap.cloud.mobile.fiori.compose.card.model

/** A card's overflow menu item, under the name the card header's menu pieces use. */
typealias MenuItem2 = MenuItem

package com.sap.cloud.mobile.fiori.compose.card.model

/** What a row of a mobile card's body holds. */
enum class MobileCardBodyElementType { Label, Spacer, Divider, Header, KeyValue, Assistant, NumericKpi, CardCell, DataTable, AvatarRow }

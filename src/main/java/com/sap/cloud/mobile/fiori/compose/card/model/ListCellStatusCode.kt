package com.sap.cloud.mobile.fiori.compose.card.model

/** The semantic of a list cell's status text. */
enum class ListCellStatusCode { POSITIVE, NEGATIVE }

package com.sap.cloud.mobile.fiori.compose.card.model

/** A data table card with its optional colours and styles, under the name the card collections use. */
typealias DataTableCardCustomStyleForCollection = DataTableCardDataCustomStyleForCollection

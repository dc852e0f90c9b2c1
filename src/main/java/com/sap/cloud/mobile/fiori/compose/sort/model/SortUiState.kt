package com.sap.cloud.mobile.fiori.compose.sort.model

/** The sort cell of a sort/filter dialog: the chip sort state (applied, draft and default criteria). */
typealias SortUiState = FioriChipSortUiState

package com.sap.cloud.mobile.fiori.compose.chip.ui

/** The single-selection chip group under the short name the app's pickers call it by. */
typealias g_2 = SingleSelectChipGroup

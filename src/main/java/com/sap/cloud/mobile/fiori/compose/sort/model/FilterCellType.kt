package com.sap.cloud.mobile.fiori.compose.sort.model

/** The kind of cell a sort/filter item is drawn as. */
enum class FilterCellType { CHIP, LIST_PICKER, SLIDER, SWITCH }

package com.sap.ariba.ibx.sarm.presentation.model

/** The sections of the line-item details screen that open in full with a show-more button. */
enum class Section {
    ITEM_DETAILS,
    COSTS,
}

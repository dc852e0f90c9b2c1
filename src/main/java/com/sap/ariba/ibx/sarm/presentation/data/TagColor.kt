package com.sap.ariba.ibx.sarm.presentation.data

/** The colour of a status tag on a card. */
enum class TagColor {
    GREY,
    BLUE,
    GREEN,
    RED,
    YELLOW,
    EMERALD,
}

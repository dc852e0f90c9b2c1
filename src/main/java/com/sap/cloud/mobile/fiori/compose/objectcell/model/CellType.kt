package com.sap.cloud.mobile.fiori.compose.objectcell.model

/** The kind of cell that a cell's content is laid out for; the avatar of the first two sits on the headline's line. */
enum class CellType {
    OBJECT,
    CONTACT,
    ASSISTANT,
    CARD,
}

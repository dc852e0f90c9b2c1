package com.sap.cloud.mobile.fiori.compose.objectcell.model

/** The semantic of a cell's status label, which picks its color. */
enum class FioriObjectCellStatusType {
    Neutral,
    Positive,
    Critical,
    Negative,
}

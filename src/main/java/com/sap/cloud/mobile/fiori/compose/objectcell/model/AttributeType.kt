package com.sap.cloud.mobile.fiori.compose.objectcell.model

/** The semantic of a cell's attribute. */
enum class AttributeType {
    Neutral,
}

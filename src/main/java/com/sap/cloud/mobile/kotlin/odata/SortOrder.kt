package com.sap.cloud.mobile.kotlin.odata

/** The direction of a sort item in a query's order-by. */
enum class SortOrder {
    ASCENDING,
    DESCENDING
}

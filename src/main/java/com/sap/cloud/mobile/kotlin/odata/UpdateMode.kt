package com.sap.cloud.mobile.kotlin.odata

/** How an update request sends an entity: MERGE sends the changed properties, REPLACE the whole entity. */
enum class UpdateMode {
    MERGE,
    REPLACE
}

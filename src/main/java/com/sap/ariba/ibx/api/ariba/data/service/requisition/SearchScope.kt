package com.sap.ariba.ibx.api.ariba.data.service.requisition

data class SearchScope(
    val id: String,
    val displayName: String) {
    /** The name a picker's category chip shows. */
    val name: String get() = displayName
}

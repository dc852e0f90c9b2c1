package com.sap.ariba.ibx.api.ariba.data.service.requisition

data class SearchScope(
    val id: String,
    val displayName: String)

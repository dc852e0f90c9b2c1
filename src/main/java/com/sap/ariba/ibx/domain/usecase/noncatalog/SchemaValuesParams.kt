/*
 * Input for the non-catalog value lookup: which field to query, the search text and the page to
 * fetch.
 */
package com.sap.ariba.ibx.domain.usecase.noncatalog

data class SchemaValuesParams(
    val fieldName: String,
    val searchQuery: String,
    val page: Int,
    val pageSize: Int = 20
) {
    override fun toString(): String =
        "Params(fieldName=$fieldName, searchQuery=$searchQuery, page=$page, pageSize=$pageSize)"
}

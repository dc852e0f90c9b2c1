/*
 * Holds one summary-field chooser search in the same shape as the detail search. Its getters map
 * the fields onto AccountingQuery under different names, and this class selects the summary
 * chooser type in the options use case.
 */
package com.sap.ariba.ibx.domain.usecase.accounting

data class SummarySearchParams(
    val requisitionId: String,
    val fieldName: String,
    val lineItemRowNumber: Int,
    val searchPhrase: String,
    val category: String,
    private val page: Int,
    private val pageSize: Int = 20
) : AccountingQuery {
    /** The accounting form's form: the field, its line item's row, the search term and category id. */
    constructor(requisitionId: String, field: String, rowNumber: Int, query: String, idRest: String, pageNumber: Int) :
        this(requisitionId, field, rowNumber, query, idRest, pageNumber, 20)

    override fun getPageSize(): Int {
        return pageSize
    }

    override fun getSearchTerm(): String {
        return fieldName
    }
    /**
     * The page number becomes the Pagination offset unchanged, so page 2 with the default size
     * gives Pagination(2, 20).
     */
    override fun getOffset(): Int {
        return page
    }
    override fun getPage(): Int {
        return lineItemRowNumber
    }
    /**
     * Returns the requisition id, which the use case checks for emptiness before loading anything.
     */
    override fun getSortField(): String {
        return requisitionId
    }
    override fun getSortOrder(): String {
        return searchPhrase
    }
    override fun getStatus(): String {
        return category
    }
    override fun toString(): String {
        return "SummaryParams(requisitionId=$requisitionId, fieldName=$fieldName, lineItemRowNumber=$lineItemRowNumber, searchPhrase=$searchPhrase, category=$category, page=$page, pageSize=$pageSize)"
    }
}

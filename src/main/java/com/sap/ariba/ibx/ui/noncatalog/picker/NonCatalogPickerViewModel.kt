package com.sap.ariba.ibx.ui.noncatalog.picker

import com.sap.ariba.ibx.domain.usecase.noncatalog.GetNonCatalogSchemaValuesUseCase
import com.sap.ariba.ibx.domain.usecase.noncatalog.SchemaValuesParams
import com.sap.ariba.ibx.ui.picker.PickerViewModel
import paging.PagingParams

/**
 * The picker of a non-catalog item's supplier, commodity code or unit of measure: each page is
 * searched with the picker's current query.
 */
class NonCatalogPickerViewModel(
    private val schemaValuesUseCase: GetNonCatalogSchemaValuesUseCase
) : PickerViewModel() {

    override suspend fun loadPage(page: Int, pagingParams: PagingParams): Result<*> {
        val fieldName = (pagingParams as NonCatalogPickerPagingParams).fieldName
        return schemaValuesUseCase(SchemaValuesParams(fieldName, searchQuery.value, page))
    }
}

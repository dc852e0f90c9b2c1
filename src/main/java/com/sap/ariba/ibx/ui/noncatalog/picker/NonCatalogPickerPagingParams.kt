package com.sap.ariba.ibx.ui.noncatalog.picker

import paging.PagingParams

/** The non-catalog field whose values the picker lists ("Supplier", "Description.CommonCommodityCode", ...). */
data class NonCatalogPickerPagingParams(val fieldName: String) : PagingParams

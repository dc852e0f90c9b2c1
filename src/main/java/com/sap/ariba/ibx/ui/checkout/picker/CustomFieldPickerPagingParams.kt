/*
 * Selects a custom field's values; a null lineItemRowNumber means a non-line-item lookup.
 */
package com.sap.ariba.ibx.ui.checkout.picker

import paging.PagingParams

data class CustomFieldPickerPagingParams(val fieldName: String,val lineItemRowNumber:Int?):PagingParams

/*
 * Carries the inputs for one page of line item list picker values; pageSize and chooserTypeName
 * have defaults, and toString labels its output Params.
 */
package com.sap.ariba.ibx.domain.usecase.checkout

internal data class LineItemListPickerParams(
    val requisitionId: String,
    val fieldName: String,
    val lineItemRowNumber: Int,
    val page: Int,
    val pageSize: Int = 20,
    val chooserTypeName: String = "chooserFieldName",
) {
    override fun toString(): String =
        "Params(requisitionId=$requisitionId, fieldName=$fieldName, lineItemRowNumber=$lineItemRowNumber, " +
            "page=$page, pageSize=$pageSize, chooserTypeName=$chooserTypeName)"
}

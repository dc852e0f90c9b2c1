package com.sap.ariba.ibx.domain.usecase.accounting

import com.sap.ariba.ibx.data.dto.requisition.FieldMetadata

/**
 * fieldName must equal the fieldName of an entry in metadata, or
 * GetAccountingListPickerValuesUseCase returns a failure.
 */
data class ListPickerParams(
    val requisitionId: String,
    val metadata: ArrayList<FieldMetadata>,
    val fieldName: String,
    val lineItemRowNumber: Int,
    val pageNumber: Int
) {
    override fun toString(): String {
        return "Params(requisitionId=$requisitionId, metadata=$metadata, fieldName=$fieldName, lineItemRowNumber=$lineItemRowNumber, pageNumber=$pageNumber)"
    }
}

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
    /** The accounting form's form: the metadata of its summary and detail fields, its row number. */
    constructor(requisitionId: String, accountingFields: List<FieldMetadata>, field: String, rowNumber: Int, pageNumber: Int) :
        this(requisitionId, ArrayList(accountingFields), field, rowNumber, pageNumber)

    override fun toString(): String {
        return "Params(requisitionId=$requisitionId, metadata=$metadata, fieldName=$fieldName, lineItemRowNumber=$lineItemRowNumber, pageNumber=$pageNumber)"
    }
}

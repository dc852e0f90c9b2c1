/*
 * Pairs the field metadata lists for summary and for detail accounting fields.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting

import com.sap.ariba.ibx.data.dto.requisition.FieldMetadata

data class AccountingMetadata(
    val summaryMetadata: List<FieldMetadata>,
    val detailMetadata: List<FieldMetadata>,
)

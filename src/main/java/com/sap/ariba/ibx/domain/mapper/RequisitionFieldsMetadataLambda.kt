/*
 * Splits requisition schemas into four custom-field groups (header, line item, accounts and
 * attachments), each built by its own DtoMapper's toItems.
 */
package com.sap.ariba.ibx.domain.mapper

import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.FieldSet2
import com.sap.ariba.ibx.data.dto.requisition.RequisitionFieldsMetadata

class RequisitionFieldsMetadataLambda(
    val headerMapper: DtoMapper,
    val itemMapper: DtoMapper,
    val accountMapper: DtoMapper,
    val attachmentMapper: DtoMapper
) : (List<FieldSet2>) -> RequisitionFieldsMetadata {

    /**
     * Each mapper receives the complete schema list, because nothing here filters by section; the
     * four calls run in the order written.
     */
    override fun invoke(schemas: List<FieldSet2>): RequisitionFieldsMetadata =
        RequisitionFieldsMetadata(
            headerCustomFields = headerMapper.toItems(schemas),
            lineItemCustomFields = itemMapper.toItems(schemas),
            accountsCustomFields = accountMapper.toItems(schemas),
            attachmentCustomFields = attachmentMapper.toItems(schemas)
        )

}

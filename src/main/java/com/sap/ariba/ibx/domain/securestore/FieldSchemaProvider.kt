package com.sap.ariba.ibx.domain.securestore

import common.AppDataSource
import com.sap.ariba.ibx.data.dto.requisition.MetadataType
import com.sap.ariba.ibx.data.dto.requisition.RequisitionFieldsMetadata
import com.sap.ariba.ibx.schema.FieldSchema
import com.sap.ariba.ibx.schema.FieldSetSchema
import kotlinx.serialization.json.Json

/**
 * Read-only schema source. read() always builds the schemas from the bundled field_metadata.json,
 * so write, clear and close have nothing to do.
 */
class FieldSchemaProvider(
    private val fieldMetadataStore: AppDataSource
) : SecureStore() {

    override fun read(): Any {
        val jsonString = AppDataSource.readAssetText(fieldMetadataStore.context, "field_metadata.json")

        val json = fieldMetadataStore.json

        // Malformed JSON, or JSON that does not match RequisitionFieldsMetadata, makes decoding
        // throw, and no sets are returned.
        val data = json.decodeFromString<RequisitionFieldsMetadata>(jsonString)

        val headerFields = FieldSetSchema(
            fieldName = "headerFields",
            fieldSet = data.headerFieldsMetadata.map {
                    field ->
                FieldSchema(
                    name = field.fieldName,
                    label = field.label,
                    required = field.isRequired,
                    forceRefresh = field.isForceRefresh,
                    readOnly = field.isReadOnly,
                    type = field.type
                )
            }
        )

        val lineItemFields = FieldSetSchema(
            fieldName = "lineItemFields",
            fieldSet = data.lineItemFieldsMetadata
                .filter { it.metadataType == MetadataType.LineItem && it.fieldName != "ShipTo"}
                .map { field ->
                    FieldSchema(
                        name = field.fieldName,
                        label = field.label,
                        required = field.isRequired,
                        forceRefresh = field.isForceRefresh,
                        readOnly = field.isReadOnly,
                        type = field.type
                    )
                }
        )

        val shippingFields = FieldSetSchema(
            fieldName = "shippingFields",
            fieldSet = data.lineItemFieldsMetadata
                .filter { it.fieldName == "ShipTo" }
                .map { field ->
                    FieldSchema(
                        name = field.fieldName,
                        label = field.label,
                        required = field.isRequired,
                        forceRefresh = field.isForceRefresh,
                        readOnly = field.isReadOnly,
                        type = field.type
                    )
                }
        )

        val accountingSummaryFields = FieldSetSchema(
            fieldName = "accountingSummaryFields",
            fieldSet = data.accountingSummaryFieldsMetadata.map {
                    field ->
                FieldSchema(
                    name = field.fieldName,
                    label = field.label,
                    required = field.isRequired,
                    forceRefresh = field.isForceRefresh,
                    readOnly = field.isReadOnly,
                    type = field.type
                )
            }
        )

        val accountingDetailFields = FieldSetSchema(
            fieldName = "accountingDetailFields",
            fieldSet = data.accountingDetailFieldsMetadata.map {
                    field ->
                FieldSchema(
                    name = field.fieldName,
                    label = field.label,
                    required = field.isRequired,
                    forceRefresh = field.isForceRefresh,
                    readOnly = field.isReadOnly,
                    type = field.type
                )
            }
        )

        // Always returns five sets in this fixed order. A set may be empty but is never left out.
        return listOf(
            headerFields,
            lineItemFields,
            shippingFields,
            accountingSummaryFields,
            accountingDetailFields
        )

    }

    /**
     * Writes are discarded, and the next read returns the asset contents again.
     */
    override fun write(data: ArrayList<*>) {
    }

    override fun clear() {
    }

    override fun close() {
    }
}

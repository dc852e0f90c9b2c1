package com.sap.ariba.ibx.domain.securestore

import android.content.Context
import app.core.TaggedHolder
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
    private val fieldMetadataStore: TaggedHolder
) : SecureStore() {

    override fun read(): Any {
        // The holder's primary must be a Context and its secondary a Json instance, or these casts
        // throw ClassCastException.
        val jsonString = TaggedHolder.readAssetText(fieldMetadataStore.primary as Context, "field_metadata.json")

        val json = fieldMetadataStore.secondary as Json

        // Malformed JSON, or JSON that does not match RequisitionFieldsMetadata, makes decoding
        // throw, and no sets are returned.
        val data = json.decodeFromString<RequisitionFieldsMetadata>(jsonString)

        val headerFields = FieldSetSchema(
            name = "headerFields",
            schemas = data.headerFieldsMetadata.map {
                    field ->
                FieldSchema(
                    fieldName = field.fieldName,
                    label = field.label,
                    isRequired = field.isRequired,
                    isForceRefresh = field.isForceRefresh,
                    isReadOnly = field.isReadOnly,
                    type = field.type
                )
            }
        )

        val lineItemFields = FieldSetSchema(
            name = "lineItemFields",
            schemas = data.lineItemFieldsMetadata
                .filter { it.metadataType == MetadataType.LineItem && it.fieldName != "ShipTo"}
                .map { field ->
                    FieldSchema(
                        fieldName = field.fieldName,
                        label = field.label,
                        isRequired = field.isRequired,
                        isForceRefresh = field.isForceRefresh,
                        isReadOnly = field.isReadOnly,
                        type = field.type
                    )
                }
        )

        val shippingFields = FieldSetSchema(
            name = "shippingFields",
            schemas = data.lineItemFieldsMetadata
                .filter { it.fieldName == "ShipTo" }
                .map { field ->
                    FieldSchema(
                        fieldName = field.fieldName,
                        label = field.label,
                        isRequired = field.isRequired,
                        isForceRefresh = field.isForceRefresh,
                        isReadOnly = field.isReadOnly,
                        type = field.type
                    )
                }
        )

        val accountingSummaryFields = FieldSetSchema(
            name = "accountingSummaryFields",
            schemas = data.accountingSummaryFieldsMetadata.map {
                    field ->
                FieldSchema(
                    fieldName = field.fieldName,
                    label = field.label,
                    isRequired = field.isRequired,
                    isForceRefresh = field.isForceRefresh,
                    isReadOnly = field.isReadOnly,
                    type = field.type
                )
            }
        )

        val accountingDetailFields = FieldSetSchema(
            name = "accountingDetailFields",
            schemas = data.accountingDetailFieldsMetadata.map {
                    field ->
                FieldSchema(
                    fieldName = field.fieldName,
                    label = field.label,
                    isRequired = field.isRequired,
                    isForceRefresh = field.isForceRefresh,
                    isReadOnly = field.isReadOnly,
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

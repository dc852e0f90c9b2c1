/*
 * Converts a requisition line item from the service model into a ProductLineItem, giving every
 * attribute a default when it is absent. mapLineItem reads the line's fields and builds the image
 * URL from the service root and the realm name. It then matches each custom field definition by
 * name against the metadata and passes it to mapCustomField. That method handles Money fields
 * apart from the other types, and both paths end in buildCustomField, which turns missing strings
 * into "" and missing flags into false.
 */
package com.sap.ariba.ibx.domain.mapper

import com.google.android.gms.internal.mlkit_vision_common.BooleanValues
import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues
import com.google.android.gms.internal.mlkit_vision_document_scanner.Decimals
import com.google.android.gms.internal.mlkit_vision_document_scanner.Int32Values
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.ImageUrls
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.DescriptionField
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.DescriptionPriceField
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.FieldDefinition
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.LineItemFields
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.Quantity
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.RequisitionLineItem
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.ShortNameField
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.SupplierPartNumber
import com.sap.ariba.ibx.data.dto.requisition.ProductLineItem
import java.math.BigDecimal
import odata.support.WrappedList
import com.sap.ariba.ibx.data.dto.requisition.CustomField
import com.sap.ariba.ibx.data.dto.requisition.CustomFieldType
import com.sap.ariba.ibx.data.dto.requisition.FieldMetadata
import com.sap.ariba.ibx.data.local.realm.AribaRealmPreferences
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import network.NetworkDataHolder

/**
 * Maps one line of a requisition from the service (see [mapLineItem]) and its custom fields.
 */
class LineItemMapper(
    val source: ProductMapper?,
    val realmSharedPrefs: AribaRealmPreferences,
    val networkDataHolder: NetworkDataHolder,
    val helper: CustomFieldMapper?
) {

    /**
     * Chooses a path only by metadata.type. Both paths pass the definition's baseId as
     * additionalId and read isHidden and isEditable the same way, so only value, currency and
     * currencySymbol differ between them.
     */
    fun mapCustomField(
        fieldDefinition: FieldDefinition,
        metadata: FieldMetadata
    ): CustomField {
        // Money type: jsonValue holds a JSON object with amount, currency and
        // currencySymbol; the amount falls back to the plain value.
        val isMoney = metadata.type == CustomFieldType.Money

        if (isMoney) {
            // kotlinx serialization reports malformed JSON with an exception that extends
            // IllegalArgumentException. Calling jsonObject on a non-object, such as an array, also
            // throws IllegalArgumentException. Either case yields an empty map, so the amount then
            // comes only from the plain value.
            val jsonMap: Map<String, JsonElement> = try {
                StringValues.valueOfNullable(fieldDefinition.attribute(FieldDefinition.jsonValue))?.let {
                    Json.parseToJsonElement(it).jsonObject
                } ?: emptyMap()
            } catch (_: IllegalArgumentException) {
                emptyMap()
            }

            // contentOrNull gives null for a JSON null, so a missing or null "amount" both fall
            // back to the plain value. For example, {"amount":"12.50","currency":"EUR"} gives
            // amount "12.50", currency "EUR" and currencySymbol null, which buildCustomField
            // stores as "".
            val amount = (jsonMap["amount"]?.jsonPrimitive?.contentOrNull
                ?: StringValues.valueOfNullable(fieldDefinition.attribute(FieldDefinition.value)))
            val currency = jsonMap["currency"]?.jsonPrimitive?.contentOrNull
            val currencySymbol = jsonMap["currencySymbol"]?.jsonPrimitive?.contentOrNull

            return buildCustomField(
                metadata = metadata,
                value = amount,
                additionalId = StringValues.valueOfNullable(fieldDefinition.attribute(FieldDefinition.baseId)),
                currency = currency,
                currencySymbol = currencySymbol,
                isHidden = BooleanValues.valueOrFalse(fieldDefinition.attribute(FieldDefinition.isHidden)),
                isEditable = BooleanValues.valueOrFalse(fieldDefinition.attribute(FieldDefinition.isEditable))
            )
        }

        // All other types: use the plain value directly
        return buildCustomField(
            metadata = metadata,
            value = StringValues.valueOfNullable(fieldDefinition.attribute(FieldDefinition.value)),
            additionalId = StringValues.valueOfNullable(fieldDefinition.attribute(FieldDefinition.baseId)),
            isHidden = BooleanValues.valueOrFalse(fieldDefinition.attribute(FieldDefinition.isHidden)),
            isEditable = BooleanValues.valueOrFalse(fieldDefinition.attribute(FieldDefinition.isEditable))
        )
    }

    /**
     * Takes key, type and label from the metadata. Every null string becomes "" and every null
     * flag becomes false, so a CustomField never holds nulls. isEditable has no default, so each
     * caller must pass it, even if only as null.
     */
    fun buildCustomField(
        metadata: FieldMetadata,
        value: String?,
        additionalId: String? = null,
        currency: String? = null,
        currencySymbol: String? = null,
        isHidden: Boolean? = null,
        isEditable: Boolean?
    ) = CustomField(
        key = metadata.fieldName,
        value = value ?: "",
        type = metadata.type,
        label = metadata.label,
        currency = currency ?: "",
        baseId = additionalId ?: "",
        currencySymbol = currencySymbol ?: "",
        isEditable = isEditable ?: false,
        isHidden = isHidden ?: false
    )

    /**
     * One line of a requisition from the service: its product, unit price (the subtotal, per unit as the demo's lines
     * keep it) and quantity, image and supplier part, and the custom fields the line-item metadata describes, in the
     * order the service lists them.
     */
    fun mapLineItem(lineItem: RequisitionLineItem, metadata: List<FieldMetadata>): ProductLineItem {
        // fields may be null. Every value read from it then falls back to its default: amount 0,
        // quantity 1, minimum quantity 1, row 0, non-catalog false and strings "".
        val fields = lineItem.getLineItemFields()
        val price = fields?.getDescriptionPrice()
        val amount = price?.let { Decimals.valueOfNullable(it.attribute(DescriptionPriceField.amountField)) } ?: BigDecimal.ZERO
        // The decimal quantity is cut to an Int by dropping its fraction, so 2.7 becomes 2. A
        // quantity field that is missing or of another type gives 1.
        val quantity = (fields?.attribute(LineItemFields.quantityField) as? Quantity)
            ?.let { Decimals.valueOfNullable(it.attribute(Quantity.value))?.toInt() } ?: 1
        val imagePath = fields?.let { StringValues.valueOfNullable(it.attribute(LineItemFields.imageUrlField)) } ?: ""
        // The single resolved URL fills both imageUrl and thumbnailUrl. An absent image path is
        // still passed on as "" together with the service root and the realm name.
        val imageUrl = ImageUrls.resolve(networkDataHolder.serviceRoot, imagePath, realmSharedPrefs.getActualRealmName())
        // Only FieldDefinition entries are kept, in the service's order. A definition whose name
        // matches no metadata fieldName is dropped. If two metadata entries share a name, find
        // uses the first one. A null fields gives an empty list.
        val customFields = fields?.let { WrappedList<Any?>(LineItemFields.customFieldSetField.getEntityValueList(it)) }
            ?.filterIsInstance<FieldDefinition>()
            ?.mapNotNull { definition ->
                val name = StringValues.valueOfNullable(definition.attribute(FieldDefinition.name))
                metadata.find { it.fieldName == name }?.let { mapCustomField(definition, it) }
            }
            .orEmpty()
        // baseId is read from the line item itself rather than from fields, so it can be present
        // even when fields is null.
        return ProductLineItem(
            productID = fields?.let { StringValues.valueOfNullable(it.attribute(LineItemFields.keyField)) } ?: "",
            title = (fields?.attribute(LineItemFields.shortNameField) as? ShortNameField)
                ?.let { StringValues.valueOfNullable(it.attribute(ShortNameField.valueField)) } ?: "",
            subtotal = amount,
            quantity = quantity,
            currency = price?.let { StringValues.valueOfNullable(it.attribute(DescriptionPriceField.currencyField)) } ?: "",
            currencySymbol = price?.let { StringValues.valueOfNullable(it.attribute(DescriptionPriceField.currencySymbolField)) } ?: "",
            imageUrl = imageUrl,
            rowNumber = fields?.let { Int32Values.valueOfNullable(it.attribute(LineItemFields.rowNumberField)) } ?: 0,
            thumbnailUrl = imageUrl,
            baseId = StringValues.valueOfNullable(lineItem.attribute(RequisitionLineItem.baseIdField)) ?: "",
            minimumQuantity = fields?.let { Int32Values.valueOfNullable(it.attribute(LineItemFields.minimumOrderQuantityField)) } ?: 1,
            isNonCatalog = fields?.let { BooleanValues.valueOrFalse(it.attribute(LineItemFields.nonCatalogField)) } ?: false,
            supplierPartId = (fields?.attribute(LineItemFields.supplierPartNumberField) as? SupplierPartNumber)
                ?.let { StringValues.valueOfNullable(it.attribute(SupplierPartNumber.value)) } ?: "",
            customFields = customFields,
            description = (fields?.attribute(LineItemFields.descriptionField) as? DescriptionField)
                ?.let { StringValues.valueOfNullable(it.attribute(DescriptionField.valueField)) } ?: "",
        )
    }
}

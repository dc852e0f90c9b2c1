package com.sap.ariba.ibx.domain.mapper

import com.google.android.gms.internal.mlkit_vision_common.C4_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.T3_2
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.FieldDefinition
import com.sap.ariba.ibx.data.dto.requisition.CustomField
import com.sap.ariba.ibx.data.dto.requisition.CustomFieldType
import com.sap.ariba.ibx.data.dto.requisition.FieldMetadata
import com.sap.ariba.ibx.data.local.realm.AribaRealmPreferences
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import network.NetworkDataHolder

class CustomFieldMapper(
    val source: ProductMapper?,
    val realmSharedPrefs: AribaRealmPreferences,
    val networkDataHolder: NetworkDataHolder,
    val helper: CustomFieldListMapper?
) {

    /**
     * Returns a CustomField for any type. Only Money reads jsonValue. The other types ignore
     * currency, which stays "".
     */
    fun mapCustomField(
        fieldDefinition: FieldDefinition,
        metadata: FieldMetadata
    ): CustomField {
        // Money type: jsonValue holds a JSON object with amount, currency and
        // currencySymbol; the amount falls back to the plain value.
        val isMoney = metadata.type == CustomFieldType.Money

        if (isMoney) {
            // A missing jsonValue and a body that is malformed JSON or not a JSON object all end
            // as an empty map, so the Money branch never fails on bad input.
            val jsonMap: Map<String, JsonElement> = try {
                T3_2.c(fieldDefinition.attribute(FieldDefinition.jsonValue))?.let {
                    Json.parseToJsonElement(it).jsonObject
                } ?: emptyMap()
            } catch (_: IllegalArgumentException) {
                emptyMap()
            }

            // Each key falls back on its own: with no "amount" the plain value is used, while a
            // missing currency stays null.
            val amount = (jsonMap["amount"]?.jsonPrimitive?.content
                ?: T3_2.c(fieldDefinition.attribute(FieldDefinition.value)))
            val currency = jsonMap["currency"]?.jsonPrimitive?.content
            val currencySymbol = jsonMap["currencySymbol"]?.jsonPrimitive?.content

            return buildCustomField(
                metadata = metadata,
                value = amount,
                additionalId = T3_2.c(fieldDefinition.attribute(FieldDefinition.baseId)),
                currency = currency,
                currencySymbol = currencySymbol,
                isHidden = C4_2.c(fieldDefinition.attribute(FieldDefinition.isHidden)),
                isEditable = C4_2.c(fieldDefinition.attribute(FieldDefinition.isEditable))
            )
        }

        // All other types: use the plain value directly
        return buildCustomField(
            metadata = metadata,
            value = T3_2.c(fieldDefinition.attribute(FieldDefinition.value)),
            additionalId = T3_2.c(fieldDefinition.attribute(FieldDefinition.baseId)),
            isHidden = C4_2.c(fieldDefinition.attribute(FieldDefinition.isHidden)),
            isEditable = C4_2.c(fieldDefinition.attribute(FieldDefinition.isEditable))
        )
    }

    /**
     * Every null becomes "" or false, so a CustomField never holds a null. A missing currency
     * therefore can't be told apart from an empty one.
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
        additionalId = additionalId ?: "",
        currencySymbol = currencySymbol ?: "",
        isEditable = isEditable ?: false,
        isHidden = isHidden ?: false
    )
}

/*
 * Converts CustomFieldPayload to and from a structure keyed Name, Value, Amount and Currency, and
 * is the serializer that CustomFieldPayload's annotation names. Both methods address elements by
 * the positions fixed in descriptor. Writing chooses elements by the field's name and drops the
 * unused ones, while reading stores every key it meets as is, so decoding and then encoding can
 * lose or blank out data.
 */
package com.sap.ariba.ibx.api.ariba.data.service.requisition

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * Money fields (cus_MoneyCustom) are sent with Amount and Currency, all other
 * custom fields with Value. Blank values are sent as null, and Currency is only
 * sent along with a non-blank Amount.
 */

object CustomFieldSerializer: KSerializer<CustomFieldPayload> {

    /**
     * Element order sets the indices 0 to 3 used in serialize and deserialize, so reordering these
     * lines changes which key each index means.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("CustomFieldPayload") {
            element<String>("Name")
            element<String>("Value")
            element<String>("Amount")
            element<String>("Currency")
        }

    @OptIn(ExperimentalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: CustomFieldPayload) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.name)
            // Money field example: amount "12.50" and currency "EUR" give Amount "12.50" and
            // Currency "EUR", and the value field is never written here.
            if (value.name == "cus_MoneyCustom") {
                encodeNullableSerializableElement(
                    descriptor, 2, String.serializer(), value.amount?.ifBlank { null }
                )
                // Amount "  " with currency "EUR" writes null for both, because the blank amount
                // becomes null and skips the let.
                encodeNullableSerializableElement(
                    descriptor, 3, String.serializer(), value.amount?.ifBlank { null }?.let {
                        value.currency
                    }
                )
            } else {
                encodeNullableSerializableElement(
                    descriptor, 1, String.serializer(), value.value?.ifBlank { null }
                )
            }

        }
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun deserialize(decoder: Decoder): CustomFieldPayload {
        return decoder.decodeStructure(descriptor) {
            var name: String = ""
            var value: String? = null
            var amount: String? = null
            var currency: String? = null
            while (true) {
                // Keys may arrive in any order, and absent ones keep their defaults, so a missing
                // Name yields "".
                when (val index = decodeElementIndex(CustomFieldSerializer.descriptor)) {
                    0 -> name = decodeStringElement(CustomFieldSerializer.descriptor, 0)
                    1 -> value = decodeNullableSerializableElement(CustomFieldSerializer.descriptor, 1, String.serializer())
                    2 -> amount = decodeNullableSerializableElement(CustomFieldSerializer.descriptor, 2, String.serializer())
                    3 -> currency = decodeNullableSerializableElement(CustomFieldSerializer.descriptor, 3, String.serializer())
                    // DECODE_DONE ends the loop, and any index outside 0 to 3 throws
                    // IllegalStateException.
                    CompositeDecoder.DECODE_DONE -> break
                    else -> error("Unexpected index: $index")
                }
            }
            // Unlike serialize, this applies no blank-to-null or money-name rule.
            CustomFieldPayload(
                name = name,
                value = value,
                amount = amount,
                currency = currency
            )
        }
    }

}

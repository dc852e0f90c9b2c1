/*
 * Converts NoneAuth to and from kotlinx.serialization formats as a structure with a required
 * string "type" and a boolean "requireOtp". Decoding records which elements appeared in a bit mask
 * and passes it to the constructor along with both values. Encoding always writes "type" but may
 * leave out "requireOtp" when it is false.
 */
package com.sap.cloud.mobile.foundation.model

import kotlinx.serialization.descriptors.element

object NoneAuthSerializer : kotlinx.serialization.KSerializer<com.sap.cloud.mobile.foundation.model.NoneAuth> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        kotlinx.serialization.descriptors.buildClassSerialDescriptor("com.sap.cloud.mobile.foundation.model.NoneAuth") {
            element<String>("type")
            // requireOtp is optional: input may omit it, leaving bit 2 unset and local1 false.
            element<Boolean>("requireOtp", isOptional = true)
        }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): com.sap.cloud.mobile.foundation.model.NoneAuth {
        var local0: String? = null
        var local1 = false
        // bit mask of the elements that were read
        var count = 0
        val input = decoder.beginStructure(descriptor)
        if (input.decodeSequentially()) {
            local0 = input.decodeStringElement(descriptor, 0)
            local1 = input.decodeBooleanElement(descriptor, 1)
            count = 3
        } else while (true) {
            // Unrecognised indices raise a plain SerializationException that names the index, not
            // UnknownFieldException as in the other serializers here.
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> break
                0 -> {
                    local0 = input.decodeStringElement(descriptor, 0)
                    count = count or 1
                }

                1 -> {
                    local1 = input.decodeBooleanElement(descriptor, 1)
                    count = count or 2
                }

                else -> throw kotlinx.serialization.SerializationException("Unknown element index $index")
            }
        }

        input.endStructure(descriptor)
        // The arguments are type, mask, requireOtp. Input {"type":"x"} gives mask 1 and requireOtp
        // false.
        return NoneAuth(local0, count, local1)
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: com.sap.cloud.mobile.foundation.model.NoneAuth) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.type)
        // A false value is skipped unless the format asks for defaults. For example, JSON with
        // encodeDefaults off writes only "type". A true value is always written.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.requireOtp) {
            output.encodeBooleanElement(descriptor, 1, value.requireOtp)
        }
        output.endStructure(descriptor)
    }


}

/*
 * Converts OAuth to and from kotlinx.serialization formats as a structure holding three required
 * elements: a nested OAuthConfig under "config", a boolean "requireOtp" and a string "type".
 * deserialize delegates the nested element to OAuthConfig.serializer(), tracks the present
 * elements in a bit mask and passes the mask first to the constructor. serialize writes all three
 * elements.
 */
package com.sap.cloud.mobile.foundation.model

import kotlinx.serialization.descriptors.element

object OAuthSerializer : kotlinx.serialization.KSerializer<com.sap.cloud.mobile.foundation.model.OAuth> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        kotlinx.serialization.descriptors.buildClassSerialDescriptor("com.sap.cloud.mobile.foundation.model.OAuth") {
            element("config", OAuthConfig.serializer().descriptor)
            element<Boolean>("requireOtp")
            element<String>("type")
        }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): com.sap.cloud.mobile.foundation.model.OAuth {
        var local0: OAuthConfig? = null
        var local1 = false
        var local2: String? = null
        // bit mask of the elements that were read
        var count = 0
        val input = decoder.beginStructure(descriptor)
        if (input.decodeSequentially()) {
            local0 = input.decodeSerializableElement(descriptor, 0, OAuthConfig.serializer())
            local1 = input.decodeBooleanElement(descriptor, 1)
            local2 = input.decodeStringElement(descriptor, 2)
            count = 7
        } else while (true) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> break
                0 -> {
                    // The earlier local0 is passed as the previous value, so if config appears
                    // twice, a format that supports merging may combine the two.
                    local0 = input.decodeSerializableElement(descriptor, 0, OAuthConfig.serializer(), local0)
                    count = count or 1
                }

                1 -> {
                    local1 = input.decodeBooleanElement(descriptor, 1)
                    count = count or 2
                }

                2 -> {
                    local2 = input.decodeStringElement(descriptor, 2)
                    count = count or 4
                }

                else -> throw kotlinx.serialization.SerializationException("Unknown element index $index")
            }
        }

        input.endStructure(descriptor)
        // With only config and type present, the mask is 1 | 4 = 5 and requireOtp stays false.
        return OAuth(count, local0, local1, local2)
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: com.sap.cloud.mobile.foundation.model.OAuth) {
        val output = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(descriptor, 0, OAuthConfig.serializer(), value.config)
        // Unlike NoneAuthSerializer, this writes requireOtp even when it is false.
        output.encodeBooleanElement(descriptor, 1, value.requireOtp)
        output.encodeStringElement(descriptor, 2, value.type)
        output.endStructure(descriptor)
    }


}

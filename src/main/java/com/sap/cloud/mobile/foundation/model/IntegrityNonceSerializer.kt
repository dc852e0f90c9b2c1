/*
 * Converts IntegrityNonce to and from kotlinx.serialization formats as a structure with two
 * elements: string "nonce" at index 0, and long "expiredTime" at index 1, which is taken from the
 * timestamp property. deserialize collects the elements, either in fixed order or by index,
 * together with a bit mask of the ones seen, and passes them all to the constructor. serialize
 * always writes both elements.
 */
package com.sap.cloud.mobile.foundation.model

object IntegrityNonceSerializer : kotlinx.serialization.internal.GeneratedSerializer<com.sap.cloud.mobile.foundation.model.IntegrityNonce> {
    /**
     * Both elements are required. This index order must match childSerializers and the indices
     * used in deserialize and serialize.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.sap.cloud.mobile.foundation.model.IntegrityNonce", this, 2).apply { 
            addElement("nonce", false)
            addElement("expiredTime", false)
        }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): com.sap.cloud.mobile.foundation.model.IntegrityNonce {
        var local0: String? = null
        var local1 = 0L
        // bit mask of the elements that were read
        var count = 0
        val input = decoder.beginStructure(descriptor)
        // Formats that promise complete, in-order input take this branch, so the mask is set
        // straight to 3, with both bits set.
        if (input.decodeSequentially()) {
            local0 = input.decodeStringElement(descriptor, 0)
            local1 = input.decodeLongElement(descriptor, 1)
            count = 3
        } else while (true) {
            // An index of -1 ends the loop. For JSON {"expiredTime":5,"nonce":"a"}, the mask goes
            // from 0 to 2 and then to 3.
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> break
                0 -> {
                    local0 = input.decodeStringElement(descriptor, 0)
                    count = count or 1
                }

                1 -> {
                    local1 = input.decodeLongElement(descriptor, 1)
                    count = count or 2
                }

                else -> throw kotlinx.serialization.UnknownFieldException(index)
            }
        }

        input.endStructure(descriptor)
        // The constructor arguments go timestamp, nonce, mask. A missing "nonce" reaches the
        // constructor as null, with bit 1 clear.
        return IntegrityNonce(local1, local0, count)
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: com.sap.cloud.mobile.foundation.model.IntegrityNonce) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.nonce)
        output.encodeLongElement(descriptor, 1, value.timestamp)
        output.endStructure(descriptor)
    }

    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> = arrayOf(kotlinx.serialization.internal.StringSerializer, kotlinx.serialization.internal.LongSerializer)

    override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> = emptyArray()
}

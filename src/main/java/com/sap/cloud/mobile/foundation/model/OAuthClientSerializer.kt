/*
 * Converts OAuthClient to and from kotlinx.serialization formats as three required strings,
 * "clientID", "redirectURL" and "grantType", filled from the properties clientId, redirectUrl and
 * grantType. deserialize reads the strings either sequentially or by index, tracking a bit mask of
 * the ones seen, and passes the mask first to the constructor. serialize writes all three in index
 * order.
 */
package com.sap.cloud.mobile.foundation.model

object OAuthClientSerializer : kotlinx.serialization.internal.GeneratedSerializer<com.sap.cloud.mobile.foundation.model.OAuthClient> {
    /**
     * The serialized names differ in case from the Kotlin properties, so renaming an element here
     * changes the wire format, not the class.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.sap.cloud.mobile.foundation.model.OAuthClient", this, 3).apply { 
            addElement("clientID", false)
            addElement("redirectURL", false)
            addElement("grantType", false)
        }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): com.sap.cloud.mobile.foundation.model.OAuthClient {
        var local0: String? = null
        var local1: String? = null
        var local2: String? = null
        // bit mask of the elements that were read
        var count = 0
        val input = decoder.beginStructure(descriptor)
        // Sequential decoding reads all three elements, so the mask is 7, that is 1 | 2 | 4.
        if (input.decodeSequentially()) {
            local0 = input.decodeStringElement(descriptor, 0)
            local1 = input.decodeStringElement(descriptor, 1)
            local2 = input.decodeStringElement(descriptor, 2)
            count = 7
        } else while (true) {
            // Each index sets its own bit. Input with only clientID and grantType ends with mask 1
            // | 4 = 5 and leaves redirectURL null.
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> break
                0 -> {
                    local0 = input.decodeStringElement(descriptor, 0)
                    count = count or 1
                }

                1 -> {
                    local1 = input.decodeStringElement(descriptor, 1)
                    count = count or 2
                }

                2 -> {
                    local2 = input.decodeStringElement(descriptor, 2)
                    count = count or 4
                }

                else -> throw kotlinx.serialization.UnknownFieldException(index)
            }
        }

        input.endStructure(descriptor)
        // The constructor order is mask, clientID, redirectURL, grantType, unlike the value-first
        // order used for IntegrityNonce and NoneAuth.
        return OAuthClient(count, local0, local1, local2)
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: com.sap.cloud.mobile.foundation.model.OAuthClient) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.clientId)
        output.encodeStringElement(descriptor, 1, value.redirectUrl)
        output.encodeStringElement(descriptor, 2, value.grantType)
        output.endStructure(descriptor)
    }

    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> = arrayOf(kotlinx.serialization.internal.StringSerializer, kotlinx.serialization.internal.StringSerializer, kotlinx.serialization.internal.StringSerializer)

    override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> = emptyArray()
}

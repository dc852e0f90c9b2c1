/*
 * Converts LogPolicy to and from a structure of six optional elements: logEnabled, featureEnabled,
 * logMaxFileSize, logLevel, logEntryExpiry and logMaxFileNum. The descriptor fixes the element
 * indices that deserialize, serialize and childSerializers all share, so all three must change
 * together. Reading records in a bit mask which elements arrived and hands that mask to LogPolicy.
 * Writing skips a value equal to the default it is compared with, unless the encoder asks for
 * defaults.
 */
package com.sap.cloud.mobile.foundation.settings.policies

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object LogPolicySerializer : GeneratedSerializer<LogPolicy> {
    /**
     * The count 6 must equal the number of addElement calls, and the true argument marks each
     * element optional, so input may leave any of them out.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.sap.cloud.mobile.foundation.settings.policies.LogPolicy", this, 6).apply {
            addElement("logEnabled", true)
            addElement("featureEnabled", true)
            addElement("logMaxFileSize", true)
            addElement("logLevel", true)
            addElement("logEntryExpiry", true)
            addElement("logMaxFileNum", true)
        }

    /**
     * Elements that are never read keep the starting values below (false, 0, null) and are passed
     * to LogPolicy that way, with the mask alongside.
     */
    override fun deserialize(decoder: Decoder): LogPolicy {
        var logEnabled = false
        var featureEnabled = false
        var logMaxFileSize = 0
        var logLevel: String? = null
        var logEntryExpiry = 0
        var logMaxFileNum = 0
        // bit mask of the elements that were read, one bit per element index
        var seen = 0
        val input = decoder.beginStructure(descriptor)
        // When the decoder reports that every element comes in descriptor order, each element is
        // read directly by index and the mask is set to 63, which is all six bits.
        if (input.decodeSequentially()) {
            logEnabled = input.decodeBooleanElement(descriptor, 0)
            featureEnabled = input.decodeBooleanElement(descriptor, 1)
            logMaxFileSize = input.decodeIntElement(descriptor, 2)
            logLevel = input.decodeStringElement(descriptor, 3)
            logEntryExpiry = input.decodeIntElement(descriptor, 4)
            logMaxFileNum = input.decodeIntElement(descriptor, 5)
            seen = 63
        } else {
            // Otherwise elements arrive in any order and any subset. -1 ends the structure, and an
            // index outside 0..5 throws UnknownFieldException. Example: input holding only
            // logLevel and logMaxFileNum gives seen = 8 or 32 = 40.
            loop@ while (true) {
                when (val index = input.decodeElementIndex(descriptor)) {
                    -1 -> break@loop
                    0 -> {
                        logEnabled = input.decodeBooleanElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        featureEnabled = input.decodeBooleanElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        logMaxFileSize = input.decodeIntElement(descriptor, 2)
                        seen = seen or 4
                    }
                    3 -> {
                        logLevel = input.decodeStringElement(descriptor, 3)
                        seen = seen or 8
                    }
                    4 -> {
                        logEntryExpiry = input.decodeIntElement(descriptor, 4)
                        seen = seen or 16
                    }
                    5 -> {
                        logMaxFileNum = input.decodeIntElement(descriptor, 5)
                        seen = seen or 32
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        return LogPolicy(seen, logEnabled, featureEnabled, logMaxFileSize, logLevel, logEntryExpiry, logMaxFileNum)
    }

    /**
     * Each element is written only when shouldEncodeElementDefault is true or the value differs
     * from its compared default: false for the two flags, 0 for logMaxFileSize and logMaxFileNum,
     * "NONE" for logLevel and 7 for logEntryExpiry. Example: without defaults requested, a policy
     * with logEnabled true and every other field at those values writes only logEnabled.
     */
    override fun serialize(encoder: Encoder, value: LogPolicy) {
        val output = encoder.beginStructure(descriptor)
        if (output.shouldEncodeElementDefault(this.descriptor, 0) || value.logEnabled) {
            output.encodeBooleanElement(descriptor, 0, value.logEnabled)
        }
        if (output.shouldEncodeElementDefault(this.descriptor, 1) || value.featureEnabled) {
            output.encodeBooleanElement(descriptor, 1, value.featureEnabled)
        }
        if (output.shouldEncodeElementDefault(this.descriptor, 2) || value.logMaxFileSize != 0) {
            output.encodeIntElement(descriptor, 2, value.logMaxFileSize)
        }
        if (output.shouldEncodeElementDefault(this.descriptor, 3) || value.logLevel != "NONE") {
            output.encodeStringElement(descriptor, 3, value.logLevel)
        }
        if (output.shouldEncodeElementDefault(this.descriptor, 4) || value.logEntryExpiry != 7) {
            output.encodeIntElement(descriptor, 4, value.logEntryExpiry)
        }
        if (output.shouldEncodeElementDefault(this.descriptor, 5) || value.logMaxFileNum != 0) {
            output.encodeIntElement(descriptor, 5, value.logMaxFileNum)
        }
        output.endStructure(descriptor)
    }

    /**
     * The order must match the descriptor's element indices, because the descriptor built with
     * this serializer takes each element's type from this array.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            BooleanSerializer,
            BooleanSerializer,
            IntSerializer,
            StringSerializer,
            IntSerializer,
            IntSerializer,
        )
    }
}

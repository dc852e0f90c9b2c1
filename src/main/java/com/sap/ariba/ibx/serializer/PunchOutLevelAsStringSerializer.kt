/*
 * Writes a PunchOutLevel as its name text and reads it back through the toPunchOutLevel string
 * extension, so the two directions must agree on the same spellings.
 */
package com.sap.ariba.ibx.serializer

import com.sap.ariba.ibx.data.dto.products.PunchOutLevel
import com.sap.ariba.ibx.data.dto.products.toPunchOutLevel

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object PunchOutLevelAsStringSerializer : KSerializer<PunchOutLevel> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("punchOutLevel", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): PunchOutLevel {
        // Whether stored text maps back to a level depends entirely on toPunchOutLevel.
        return decoder.decodeString().toPunchOutLevel()
    }

    override fun serialize(encoder: Encoder, value: PunchOutLevel) {
        // The output is the name property, so renaming it changes the stored text that deserialize
        // must still accept.
        encoder.encodeString(value.name)
    }
}

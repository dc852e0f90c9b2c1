/*
 * Converts BigDecimal values to and from their plain decimal string form, so amounts are carried
 * as strings instead of numbers.
 */
package com.sap.ariba.ibx.serializer

import java.math.BigDecimal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer class for [BigDecimal] objects to be written as [String].
 *
 */

object BigDecimalAsStringSerializer : KSerializer<BigDecimal> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("decimal", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): BigDecimal {
        // A string that is not a valid decimal makes the BigDecimal constructor throw
        // NumberFormatException.
        return BigDecimal(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: BigDecimal) {
        // toPlainString avoids exponent notation, so 1E+3 is written as "1000" and reads back with
        // the same numeric value.
        encoder.encodeString(value.toPlainString())
    }
}

/*
 * Maps a RequisitionStatus to and from a string. It writes the value's status property and reads
 * the value back through RequisitionStatus.convert, so the two directions stay consistent only
 * while convert accepts every string that status can produce.
 */
package com.sap.ariba.ibx.serializer

import com.sap.ariba.ibx.data.dto.requisition.RequisitionStatus

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer class for [RequisitionStatus] objects to be written as one of the defined [String] constants.
 *
 */
object RequisitionStatusAsStringSerializer : KSerializer<RequisitionStatus> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("status", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): RequisitionStatus {
        // convert alone decides what an unrecognised string becomes.
        return RequisitionStatus.convert(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: RequisitionStatus) {
        // This writes status, not the constant name, so the stored text follows that property.
        encoder.encodeString(value.status)
    }
}

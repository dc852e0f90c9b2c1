/*
 * Handles SessionInfo as a structure holding one optional string, sessionId. Decoding records
 * whether the id was present in bit 0 of a mask and passes the mask with the string to the
 * constructor. Encoding skips an empty id unless defaults are requested.
 */
package com.sap.cloud.mobile.foundation.telemetry

import app.telemetry.SessionInfo
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(ExperimentalSerializationApi::class)
@Suppress("PropertyName")
public object SessionInfoSerializer : GeneratedSerializer<SessionInfo> {
  /**
   * There is one element, so the descriptor and childSerializers each hold exactly one entry, at
   * index 0.
   */
  final override val descriptor: PluginGeneratedSerialDescriptor =
      PluginGeneratedSerialDescriptor("com.sap.cloud.mobile.foundation.telemetry.SessionInfo",
      this@SessionInfoSerializer, 1)
  init {
    descriptor.addElement("sessionId", isOptional = true)
  }

  final override fun deserialize(decoder: Decoder): SessionInfo {
    var bitMask0: Int = 0
    var local0: String = ""
    decoder.decodeStructure(this@SessionInfoSerializer.descriptor) {
      // Sequential formats always supply sessionId, so the mask is set to 1 directly.
      if (decodeSequentially()) {
        local0 = decodeStringElement(this@SessionInfoSerializer.descriptor, 0)
        bitMask0 = 1
      }
      else {
        var index: Int
        do {
          // Otherwise the loop reads indices until -1. If sessionId is absent, the mask stays 0
          // and the id stays empty. Any index other than 0 or -1 throws UnknownFieldException.
          index = decodeElementIndex(this@SessionInfoSerializer.descriptor)
          when (index) {
            -1 -> break
            0 -> {
              local0 = decodeStringElement(this@SessionInfoSerializer.descriptor, 0)
              bitMask0 = bitMask0 or 1
            }
            else -> throw UnknownFieldException(index)
          }
        }
        while (true)
      }
    }
    return SessionInfo(bitMask0, local0)
  }

  final override fun serialize(encoder: Encoder, `value`: SessionInfo) {
    encoder.encodeStructure(this@SessionInfoSerializer.descriptor) {
      val local0: String = value.sessionId
      // An empty sessionId is left out unless the format asks for defaults.
      if (shouldEncodeElementDefault(this@SessionInfoSerializer.descriptor, 0) ||
          local0 != "") encodeStringElement(this@SessionInfoSerializer.descriptor, 0, local0)
    }
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer)

  override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}

/*
 * Serializes Session2, under a serial name ending in Session, as a structure holding a nested
 * SessionInfo and a list of Event. The children are delegated to SessionInfoSerializer and to a
 * ListSerializer over EventSerializer, both obtained through the companion objects, so those
 * serializers decide the shape of the nested elements. Decoding tracks which of the two elements
 * arrived in a two-bit mask.
 */
package com.sap.cloud.mobile.foundation.telemetry

import app.telemetry.Event
import app.telemetry.Session2
import app.telemetry.SessionInfo
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class)
@Suppress("PropertyName")
public object SessionSerializer : GeneratedSerializer<Session2> {
  /**
   * Index 0 is sessionInfo and index 1 is events. childSerializers lists the matching serializers
   * in that order.
   */
  final override val descriptor: PluginGeneratedSerialDescriptor =
      PluginGeneratedSerialDescriptor("com.sap.cloud.mobile.foundation.telemetry.Session",
      this@SessionSerializer, 2)
  init {
    descriptor.addElement("sessionInfo", isOptional = true)
    descriptor.addElement("events", isOptional = true)
  }

  final override fun deserialize(decoder: Decoder): Session2 {
    var bitMask0: Int = 0
    // Both locals start as null, so a missing element reaches the Session2 constructor as null
    // with its mask bit clear.
    var local0: SessionInfo? = null
    var local1: List<Event>? = null
    decoder.decodeStructure(this@SessionSerializer.descriptor) {
      if (decodeSequentially()) {
        // The current local is passed in as the previous value, and on the first read that value
        // is null.
        local0 = decodeSerializableElement(this@SessionSerializer.descriptor, 0,
            SessionInfoCompanion.serializer(), local0)
        bitMask0 = 1
        local1 = decodeSerializableElement(this@SessionSerializer.descriptor, 1,
            ListSerializer(EventCompanion.serializer()), local1)
        bitMask0 = bitMask0 or 2
      }
      else {
        var index: Int
        do {
          // If only events is present, the mask is 2 and sessionInfo is null. An index other than
          // 0, 1 or -1 throws UnknownFieldException.
          index = decodeElementIndex(this@SessionSerializer.descriptor)
          when (index) {
            -1 -> break
            0 -> {
              local0 = decodeSerializableElement(this@SessionSerializer.descriptor, 0,
                  SessionInfoCompanion.serializer(), local0)
              bitMask0 = bitMask0 or 1
            }
            1 -> {
              local1 = decodeSerializableElement(this@SessionSerializer.descriptor, 1,
                  ListSerializer(EventCompanion.serializer()), local1)
              bitMask0 = bitMask0 or 2
            }
            else -> throw UnknownFieldException(index)
          }
        }
        while (true)
      }
    }
    return Session2(bitMask0, local0, local1)
  }

  final override fun serialize(encoder: Encoder, `value`: Session2) {
    encoder.encodeStructure(this@SessionSerializer.descriptor) {
      val local0: SessionInfo = value.sessionInfo
      // sessionInfo is skipped when it equals SessionInfo(), and events is skipped when it equals
      // an empty list, unless the format asks for defaults.
      if (shouldEncodeElementDefault(this@SessionSerializer.descriptor, 0) ||
          local0 != SessionInfo()) encodeSerializableElement(this@SessionSerializer.descriptor,
          0, SessionInfoCompanion.serializer(), local0)
      val local1: List<Event> = value.events
      if (shouldEncodeElementDefault(this@SessionSerializer.descriptor, 1) ||
          local1 != emptyList<Event>()) encodeSerializableElement(this@SessionSerializer.descriptor, 1,
          ListSerializer(EventCompanion.serializer()), local1)
    }
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(SessionInfoCompanion.serializer(),
      ListSerializer(EventCompanion.serializer()))

  override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}

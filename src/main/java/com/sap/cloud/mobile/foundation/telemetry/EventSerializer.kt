/*
 * Serializes Event as a structure of three optional strings keyed key, time and duration, taken
 * from the properties name, value and duration. Decoding collects the strings into locals and a
 * presence bitmask before building the Event. Encoding drops any empty string unless the format
 * requests defaults.
 */
package com.sap.cloud.mobile.foundation.telemetry

import app.telemetry.Event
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
public object EventSerializer : GeneratedSerializer<Event> {
  /**
   * Element indices 0, 1 and 2 follow the addElement calls below and are shared by both methods
   * and by childSerializers.
   */
  final override val descriptor: PluginGeneratedSerialDescriptor =
      PluginGeneratedSerialDescriptor("com.sap.cloud.mobile.foundation.telemetry.Event",
      this@EventSerializer, 3)
  init {
    descriptor.addElement("key", isOptional = true)
    descriptor.addElement("time", isOptional = true)
    descriptor.addElement("duration", isOptional = true)
  }

  final override fun deserialize(decoder: Decoder): Event {
    var bitMask0: Int = 0
    var local0: String = ""
    var local1: String = ""
    var local2: String = ""
    decoder.decodeStructure(this@EventSerializer.descriptor) {
      // When the decoder guarantees complete input in order, each element is read directly and the
      // mask ends at 7.
      if (decodeSequentially()) {
        local0 = decodeStringElement(this@EventSerializer.descriptor, 0)
        bitMask0 = 1
        local1 = decodeStringElement(this@EventSerializer.descriptor, 1)
        bitMask0 = bitMask0 or 2
        local2 = decodeStringElement(this@EventSerializer.descriptor, 2)
        bitMask0 = bitMask0 or 4
      }
      else {
        var index: Int
        do {
          // Unordered formats report each element's index until -1. If only key and duration are
          // present, the mask is 1 or 4 = 5 and time stays empty. An index above 2 throws
          // UnknownFieldException.
          index = decodeElementIndex(this@EventSerializer.descriptor)
          when (index) {
            -1 -> break
            0 -> {
              local0 = decodeStringElement(this@EventSerializer.descriptor, 0)
              bitMask0 = bitMask0 or 1
            }
            1 -> {
              local1 = decodeStringElement(this@EventSerializer.descriptor, 1)
              bitMask0 = bitMask0 or 2
            }
            2 -> {
              local2 = decodeStringElement(this@EventSerializer.descriptor, 2)
              bitMask0 = bitMask0 or 4
            }
            else -> throw UnknownFieldException(index)
          }
        }
        while (true)
      }
    }
    return Event(bitMask0, local0, local1, local2)
  }

  final override fun serialize(encoder: Encoder, `value`: Event) {
    encoder.encodeStructure(this@EventSerializer.descriptor) {
      val local0: String = value.name
      // An empty name is omitted unless shouldEncodeElementDefault asks for it, which matches the
      // empty default the decoder starts from.
      if (shouldEncodeElementDefault(this@EventSerializer.descriptor, 0) ||
          local0 != "") encodeStringElement(this@EventSerializer.descriptor, 0, local0)
      // The property value is written under the serial name time.
      val local1: String = value.value
      if (shouldEncodeElementDefault(this@EventSerializer.descriptor, 1) ||
          local1 != "") encodeStringElement(this@EventSerializer.descriptor, 1, local1)
      val local2: String = value.duration
      if (shouldEncodeElementDefault(this@EventSerializer.descriptor, 2) ||
          local2 != "") encodeStringElement(this@EventSerializer.descriptor, 2, local2)
    }
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer,
      StringSerializer,
      StringSerializer)

  override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}

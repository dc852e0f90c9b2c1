/*
 * Reads and writes DeviceInfo as a structure of four optional string elements: platform,
 * platformVersion, deviceModel and deviceModelVersion. The descriptor pins each name to an index.
 * Deserialize fills four locals plus a bitmask recording which indices arrived, and serialize
 * emits each property by its index. The properties osVersion and manufacturer are written as
 * platformVersion and deviceModelVersion.
 */
package com.sap.cloud.mobile.foundation.telemetry

import app.telemetry.DeviceInfo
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
public object DeviceInfoSerializer : GeneratedSerializer<DeviceInfo> {
  /**
   * There are four elements, indexed 0 to 3 in the order they are added below. childSerializers
   * returns one StringSerializer per index and must keep that length and order.
   */
  final override val descriptor: PluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("com.sap.cloud.mobile.foundation.telemetry.DeviceInfo",
      this@DeviceInfoSerializer, 4)
  init {
    descriptor.addElement("platform", isOptional = true)
    descriptor.addElement("platformVersion", isOptional = true)
    descriptor.addElement("deviceModel", isOptional = true)
    descriptor.addElement("deviceModelVersion", isOptional = true)
  }

  final override fun deserialize(decoder: Decoder): DeviceInfo {
    // Bit i of the mask is set when element i is read, giving 1, 2, 4 and 8. A full input yields
    // 15, while an input with only platform and deviceModel yields 1 or 4 = 5.
    var bitMask0: Int = 0
    var local0: String = ""
    var local1: String = ""
    var local2: String = ""
    var local3: String = ""
    decoder.decodeStructure(this@DeviceInfoSerializer.descriptor) {
      // Sequential formats deliver every element in order, so the mask is built by one assignment
      // and three ORs without a loop.
      if (decodeSequentially()) {
        local0 = decodeStringElement(this@DeviceInfoSerializer.descriptor, 0)
        bitMask0 = 1
        local1 = decodeStringElement(this@DeviceInfoSerializer.descriptor, 1)
        bitMask0 = bitMask0 or 2
        local2 = decodeStringElement(this@DeviceInfoSerializer.descriptor, 2)
        bitMask0 = bitMask0 or 4
        local3 = decodeStringElement(this@DeviceInfoSerializer.descriptor, 3)
        bitMask0 = bitMask0 or 8
      }
      else {
        var index: Int
        do {
          // The loop ends only on -1. Indices 0 to 3 fill their local, any other index throws
          // UnknownFieldException, and a repeated key overwrites the earlier value.
          index = decodeElementIndex(this@DeviceInfoSerializer.descriptor)
          when (index) {
            -1 -> break
            0 -> {
              local0 = decodeStringElement(this@DeviceInfoSerializer.descriptor, 0)
              bitMask0 = bitMask0 or 1
            }
            1 -> {
              local1 = decodeStringElement(this@DeviceInfoSerializer.descriptor, 1)
              bitMask0 = bitMask0 or 2
            }
            2 -> {
              local2 = decodeStringElement(this@DeviceInfoSerializer.descriptor, 2)
              bitMask0 = bitMask0 or 4
            }
            3 -> {
              local3 = decodeStringElement(this@DeviceInfoSerializer.descriptor, 3)
              bitMask0 = bitMask0 or 8
            }
            else -> throw UnknownFieldException(index)
          }
        }
        while (true)
      }
    }
    // The mask is passed as the second argument, between platform and the remaining three strings.
    return DeviceInfo(local0, bitMask0, local1, local2, local3)
  }

  final override fun serialize(encoder: Encoder, `value`: DeviceInfo) {
    encoder.encodeStructure(this@DeviceInfoSerializer.descriptor) {
      val local0: String = value.platform
      // Each element is written only if the format encodes defaults or the value differs from the
      // empty string. An empty osVersion is therefore left out unless defaults are requested, and
      // it decodes back as empty.
      if (shouldEncodeElementDefault(this@DeviceInfoSerializer.descriptor, 0) ||
          local0 != "") encodeStringElement(this@DeviceInfoSerializer.descriptor, 0, local0)
      val local1: String = value.osVersion
      if (shouldEncodeElementDefault(this@DeviceInfoSerializer.descriptor, 1) ||
          local1 != "") encodeStringElement(this@DeviceInfoSerializer.descriptor, 1, local1)
      val local2: String = value.deviceModel
      if (shouldEncodeElementDefault(this@DeviceInfoSerializer.descriptor, 2) ||
          local2 != "") encodeStringElement(this@DeviceInfoSerializer.descriptor, 2, local2)
      val local3: String = value.manufacturer
      if (shouldEncodeElementDefault(this@DeviceInfoSerializer.descriptor, 3) ||
          local3 != "") encodeStringElement(this@DeviceInfoSerializer.descriptor, 3, local3)
    }
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer,
      StringSerializer,
      StringSerializer, StringSerializer)

  override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}

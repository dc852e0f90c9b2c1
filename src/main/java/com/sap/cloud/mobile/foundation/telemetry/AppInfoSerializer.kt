/*
 * Converts AppInfo to and from any kotlinx.serialization format as a structure of three optional
 * string elements. The descriptor fixes each element's name and index. Deserialize reads the
 * elements either in order or by index, setting one mask bit for each element it reads. Serialize
 * writes each property unless the value is empty and the format drops defaults. The property
 * version is written as appVersion, and build is written as clientApplication.
 */
package com.sap.cloud.mobile.foundation.telemetry

import app.telemetry.AppInfo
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
public object AppInfoSerializer : GeneratedSerializer<AppInfo> {
  /**
   * Indices come from the order of the addElement calls below, so they must stay in step with
   * childSerializers and with the index branches in both methods. Marking every element optional
   * lets the input leave out any key.
   */
  final override val descriptor: PluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("com.sap.cloud.mobile.foundation.telemetry.AppInfo",
      this@AppInfoSerializer, 3)
  init {
    descriptor.addElement("application", isOptional = true)
    descriptor.addElement("appVersion", isOptional = true)
    descriptor.addElement("clientApplication", isOptional = true)
  }

  final override fun deserialize(decoder: Decoder): AppInfo {
    var bitMask0: Int = 0
    var local0: String = ""
    var local1: String = ""
    var local2: String = ""
    decoder.decodeStructure(this@AppInfoSerializer.descriptor) {
      // Formats that report sequential decoding supply all three elements in index order, so each
      // element is read once without asking for its index.
      if (decodeSequentially()) {
        local0 = decodeStringElement(this@AppInfoSerializer.descriptor, 0)
        bitMask0 = 1
        local1 = decodeStringElement(this@AppInfoSerializer.descriptor, 1)
        bitMask0 = bitMask0 or 2
        local2 = decodeStringElement(this@AppInfoSerializer.descriptor, 2)
        bitMask0 = bitMask0 or 4
      }
      else {
        var index: Int
        do {
          // An index of -1 marks the end of the structure, and any index above 2 raises
          // UnknownFieldException. If only appVersion and clientApplication are present, the mask
          // ends as 2 or 4 = 6 and application stays empty.
          index = decodeElementIndex(this@AppInfoSerializer.descriptor)
          when (index) {
            -1 -> break
            0 -> {
              local0 = decodeStringElement(this@AppInfoSerializer.descriptor, 0)
              bitMask0 = bitMask0 or 1
            }
            1 -> {
              local1 = decodeStringElement(this@AppInfoSerializer.descriptor, 1)
              bitMask0 = bitMask0 or 2
            }
            2 -> {
              local2 = decodeStringElement(this@AppInfoSerializer.descriptor, 2)
              bitMask0 = bitMask0 or 4
            }
            else -> throw UnknownFieldException(index)
          }
        }
        while (true)
      }
    }
    return AppInfo(bitMask0, local0, local1, local2)
  }

  final override fun serialize(encoder: Encoder, `value`: AppInfo) {
    encoder.encodeStructure(this@AppInfoSerializer.descriptor) {
      val local0: String = value.application
      // An empty string is left out unless the format asks for defaults. Decoding restores a
      // missing element as an empty string, so round trips give the same values.
      if (shouldEncodeElementDefault(this@AppInfoSerializer.descriptor, 0) ||
          local0 != "") encodeStringElement(this@AppInfoSerializer.descriptor, 0, local0)
      val local1: String = value.version
      if (shouldEncodeElementDefault(this@AppInfoSerializer.descriptor, 1) ||
          local1 != "") encodeStringElement(this@AppInfoSerializer.descriptor, 1, local1)
      val local2: String = value.build
      if (shouldEncodeElementDefault(this@AppInfoSerializer.descriptor, 2) ||
          local2 != "") encodeStringElement(this@AppInfoSerializer.descriptor, 2, local2)
    }
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer,
      StringSerializer,
      StringSerializer)

  override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}

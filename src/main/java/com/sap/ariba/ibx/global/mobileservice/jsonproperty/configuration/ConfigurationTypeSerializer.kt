package com.sap.ariba.ibx.global.mobileservice.jsonproperty.configuration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * This class manages the serialization and deserialization mapping object serial names to enumerated types,
 * falling back to ARIBA for unknown names
 */

object ConfigurationTypeSerializer: KSerializer<ConfigurationType> {
  override fun deserialize(decoder: Decoder): ConfigurationType {
    val jsonString = decoder.decodeString()
    // Names must match exactly, including case. Any unknown string decodes as ARIBA instead of
    // failing.
    return ConfigurationType.entries.firstOrNull { it.serialName == jsonString } ?: ConfigurationType.ARIBA
  }

  /**
   * This is described as a plain string, to match encodeString and decodeString.
   */
  override val descriptor: SerialDescriptor =
    PrimitiveSerialDescriptor("ConfigurationType", PrimitiveKind.STRING)

  override fun serialize(encoder: Encoder, value: ConfigurationType) {
    encoder.encodeString(value.serialName)
  }
}

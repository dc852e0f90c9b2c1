/*
 * Converts FeatureRestrictionPolicy to and from kotlinx.serialization formats as three optional
 * elements: a Boolean and two string lists, whose serializers come from
 * FeatureRestrictionPolicy.childSerializers. Fields missing from the input keep the defaults of
 * true and empty lists. serialize leaves out any element equal to those same defaults unless the
 * encoder asks for defaults.
 */
package com.sap.cloud.mobile.foundation.settings.policies

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * @suppress
 */
object `FeatureRestrictionPolicy$$serializer` : GeneratedSerializer<FeatureRestrictionPolicy> {
	override val descriptor: SerialDescriptor =
		PluginGeneratedSerialDescriptor("com.sap.cloud.mobile.foundation.settings.policies.FeatureRestrictionPolicy", this, 3).apply {
			addElement("featureVectorPolicyAllEnabled", isOptional = true)
			addElement("restrictedPolicies", isOptional = true)
			addElement("allowedPolicies", isOptional = true)
		}

	/**
	 * Indices 1 and 2 reuse the list serializers held on FeatureRestrictionPolicy, so
	 * childSerializers, deserialize and serialize all use the same instances.
	 */
	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
		BooleanSerializer,
		FeatureRestrictionPolicy.childSerializers[1],
		FeatureRestrictionPolicy.childSerializers[2]
	)

	override fun deserialize(decoder: Decoder): FeatureRestrictionPolicy {
		val localDecoder = decoder.beginStructure(descriptor)
		var index = 0
		// Start from the property defaults so absent fields keep them
		var unrestricted = true
		var features: MutableList<String> = mutableListOf()
		var exceptions: MutableList<String> = mutableListOf()
		// In the sequential branch all three elements are read in order, and both lists get null
		// as the previous value.
		if (localDecoder.decodeSequentially()) {
			unrestricted = localDecoder.decodeBooleanElement(descriptor, 0)
			features = localDecoder.decodeSerializableElement(descriptor, 1, FeatureRestrictionPolicy.childSerializers[1] as KSerializer<MutableList<String>>, null)
			exceptions = localDecoder.decodeSerializableElement(descriptor, 2, FeatureRestrictionPolicy.childSerializers[2] as KSerializer<MutableList<String>>, null)
		} else {
			loop@ while (true) {
				val decindex = localDecoder.decodeElementIndex(descriptor)
				when (decindex) {
					CompositeDecoder.DECODE_DONE -> break@loop
					else -> index = decindex
				}
				// An index other than 0, 1 or 2 throws UnknownFieldException.
				when (index) {
					0 -> {
						unrestricted = localDecoder.decodeBooleanElement(descriptor, 0)
					}
					1 -> {
						// The current list is passed as previousValue, which the list serializer
						// may extend if the key repeats. On the first occurrence it is the empty
						// default.
						features = localDecoder.decodeSerializableElement(descriptor, 1, FeatureRestrictionPolicy.childSerializers[1] as KSerializer<MutableList<String>>, features)
					}
					2 -> {
						exceptions = localDecoder.decodeSerializableElement(descriptor, 2, FeatureRestrictionPolicy.childSerializers[2] as KSerializer<MutableList<String>>, exceptions)
					}
					else -> throw UnknownFieldException(index)
				}
			}
		}
		localDecoder.endStructure(descriptor)
		return FeatureRestrictionPolicy(unrestricted, features, exceptions)
	}

	override fun serialize(encoder: Encoder, value: FeatureRestrictionPolicy) {
		val localEncoder = encoder.beginStructure(descriptor)
		// This test uses the same defaults that deserialize starts from. For example, with
		// defaults off, a policy with unrestricted false and no features writes only
		// featureVectorPolicyAllEnabled.
		if (localEncoder.shouldEncodeElementDefault(descriptor, 0) || value.unrestricted != true) {
			localEncoder.encodeBooleanElement(descriptor, 0, value.unrestricted)
		}
		// List equality compares contents, so any empty list counts as the default and is skipped.
		if (localEncoder.shouldEncodeElementDefault(descriptor, 1) || value.features != mutableListOf<String>()) {
			localEncoder.encodeSerializableElement(descriptor, 1, FeatureRestrictionPolicy.childSerializers[1] as KSerializer<List<String>>, value.features)
		}
		if (localEncoder.shouldEncodeElementDefault(descriptor, 2) || value.exceptions != mutableListOf<String>()) {
			localEncoder.encodeSerializableElement(descriptor, 2, FeatureRestrictionPolicy.childSerializers[2] as KSerializer<List<String>>, value.exceptions)
		}
		localEncoder.endStructure(descriptor)
	}
}

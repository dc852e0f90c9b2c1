/*
 * Converts ClientPolicies to and from any kotlinx.serialization format as a structure of nine
 * optional, nullable elements. The descriptor fixes each element's name and index, and
 * childSerializers, deserialize and serialize must list the same nine in the same order, because
 * index 0 to 8 is what ties a name to its field. deserialize reads every element in index order
 * when the decoder allows sequential decoding; otherwise it loops over whatever indices the
 * decoder reports and records the ones it has seen in a bit mask. serialize writes only the
 * non-null fields unless the encoder asks for defaults.
 */
package com.sap.cloud.mobile.foundation.settings.policies

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * @suppress
 */
object `ClientPolicies$$serializer` : GeneratedSerializer<ClientPolicies> {
	/**
	 * Indices follow the order of the addElement calls: passwordPolicy is 0 and
	 * attestationSettings is 8. The count 9 given above must match the number of addElement calls.
	 * isOptional = true lets a format accept input with any element missing.
	 */
	override val descriptor: SerialDescriptor =
		PluginGeneratedSerialDescriptor("com.sap.cloud.mobile.foundation.settings.policies.ClientPolicies", this, 9).apply {
			addElement("passwordPolicy", isOptional = true)
			addElement("logSettings", isOptional = true)
			addElement("usagePolicy", isOptional = true)
			addElement("featureVectorPolicies", isOptional = true)
			addElement("blockWipingPolicy", isOptional = true)
			addElement("networkPolicy", isOptional = true)
			// This is the only element with a plain String type, so its serializer at index 6 is
			// StringSerializer.nullable.
			addElement("telemetryUploadKey", isOptional = true)
			addElement("securityPolicy", isOptional = true)
			addElement("attestationSettings", isOptional = true)
		}

	/**
	 * Position i in this array is the serializer for element i of the descriptor. Each one is
	 * wrapped with nullable, so an explicit null in the input decodes to null instead of failing.
	 */
	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
		`PasscodePolicy$$serializer`.nullable,
		`LogPolicy$$serializer`.nullable,
		`UsagePolicy$$serializer`.nullable,
		`FeatureRestrictionPolicy$$serializer`.nullable,
		`BlockWipingPolicy$$serializer`.nullable,
		`NetworkPolicy$$serializer`.nullable,
		StringSerializer.nullable,
		`SecurityPolicy$$serializer`.nullable,
		`AttestationPolicy$$serializer`.nullable
	)

	override fun deserialize(decoder: Decoder): ClientPolicies {
		val localDecoder = decoder.beginStructure(descriptor)
		// index holds the element the decoder reported last. bitMask1 gets bit i set once element
		// i has been read; for example, reading logSettings (index 1) sets 0x2.
		var index = 0
		var bitMask1 = 0
		// Every field starts as null, and that null is what the resulting ClientPolicies holds for
		// any element absent from the input.
		var passwordPolicy: PasscodePolicy? = null
		var logSettings: LogPolicy? = null
		var usagePolicy: UsagePolicy? = null
		var featureVectorPolicies: FeatureRestrictionPolicy? = null
		var blockWipingPolicy: BlockWipingPolicy? = null
		var networkPolicy: NetworkPolicy? = null
		var telemetryUploadKey: String? = null
		var securityPolicy: SecurityPolicy? = null
		var attestationSettings: AttestationPolicy? = null
		// Only formats that supply all elements in index order take this branch, reading 0 through
		// 8 directly with null as the previous value.
		if (localDecoder.decodeSequentially()) {
			passwordPolicy = localDecoder.decodeNullableSerializableElement(descriptor, 0, `PasscodePolicy$$serializer`, null)
			logSettings = localDecoder.decodeNullableSerializableElement(descriptor, 1, `LogPolicy$$serializer`, null)
			usagePolicy = localDecoder.decodeNullableSerializableElement(descriptor, 2, `UsagePolicy$$serializer`, null)
			featureVectorPolicies = localDecoder.decodeNullableSerializableElement(descriptor, 3, `FeatureRestrictionPolicy$$serializer`, null)
			blockWipingPolicy = localDecoder.decodeNullableSerializableElement(descriptor, 4, `BlockWipingPolicy$$serializer`, null)
			networkPolicy = localDecoder.decodeNullableSerializableElement(descriptor, 5, `NetworkPolicy$$serializer`, null)
			telemetryUploadKey = localDecoder.decodeNullableSerializableElement(descriptor, 6, StringSerializer, null)
			securityPolicy = localDecoder.decodeNullableSerializableElement(descriptor, 7, `SecurityPolicy$$serializer`, null)
			attestationSettings = localDecoder.decodeNullableSerializableElement(descriptor, 8, `AttestationPolicy$$serializer`, null)
		} else {
			loop@ while (true) {
				// DECODE_DONE ends the loop; any other result is an element index to dispatch on
				// below.
				val decindex = localDecoder.decodeElementIndex(descriptor)
				when (decindex) {
					CompositeDecoder.DECODE_DONE -> break@loop
					else -> index = decindex
				}
				// An index outside 0 to 8 throws UnknownFieldException carrying that index.
				when (index) {
					0 -> {
						// The last argument is the previous value: null the first time this
						// element appears, or the earlier decoded value if the key repeats, passed
						// on as previousValue.
						passwordPolicy = localDecoder.decodeNullableSerializableElement(
							descriptor, 0, `PasscodePolicy$$serializer`,
							if (bitMask1 and 1 == 0) null else passwordPolicy
						)
						// The bit is set after the read, so the check above reflects earlier reads
						// only.
						bitMask1 = bitMask1 or 0x1
					}
					1 -> {
						logSettings = localDecoder.decodeNullableSerializableElement(
							descriptor, 1, `LogPolicy$$serializer`,
							if (bitMask1 and 2 == 0) null else logSettings
						)
						bitMask1 = bitMask1 or 0x2
					}
					2 -> {
						usagePolicy = localDecoder.decodeNullableSerializableElement(
							descriptor, 2, `UsagePolicy$$serializer`,
							if (bitMask1 and 4 == 0) null else usagePolicy
						)
						bitMask1 = bitMask1 or 0x4
					}
					3 -> {
						featureVectorPolicies = localDecoder.decodeNullableSerializableElement(
							descriptor, 3, `FeatureRestrictionPolicy$$serializer`,
							if (bitMask1 and 8 == 0) null else featureVectorPolicies
						)
						bitMask1 = bitMask1 or 0x8
					}
					4 -> {
						blockWipingPolicy = localDecoder.decodeNullableSerializableElement(
							descriptor, 4, `BlockWipingPolicy$$serializer`,
							if (bitMask1 and 16 == 0) null else blockWipingPolicy
						)
						bitMask1 = bitMask1 or 0x10
					}
					5 -> {
						networkPolicy = localDecoder.decodeNullableSerializableElement(
							descriptor, 5, `NetworkPolicy$$serializer`,
							if (bitMask1 and 32 == 0) null else networkPolicy
						)
						bitMask1 = bitMask1 or 0x20
					}
					6 -> {
						telemetryUploadKey = localDecoder.decodeNullableSerializableElement(
							descriptor, 6, StringSerializer,
							if (bitMask1 and 64 == 0) null else telemetryUploadKey
						)
						bitMask1 = bitMask1 or 0x40
					}
					7 -> {
						securityPolicy = localDecoder.decodeNullableSerializableElement(
							descriptor, 7, `SecurityPolicy$$serializer`,
							if (bitMask1 and 128 == 0) null else securityPolicy
						)
						bitMask1 = bitMask1 or 0x80
					}
					8 -> {
						attestationSettings = localDecoder.decodeNullableSerializableElement(
							descriptor, 8, `AttestationPolicy$$serializer`,
							if (bitMask1 and 256 == 0) null else attestationSettings
						)
						bitMask1 = bitMask1 or 0x100
					}
					else -> throw UnknownFieldException(index)
				}
			}
		}
		// endStructure runs after both branches so the decoder can finish the structure, for
		// example by consuming the closing brace in JSON.
		localDecoder.endStructure(descriptor)
		// Fields are passed in element index order, 0 through 8.
		return ClientPolicies(passwordPolicy, logSettings, usagePolicy, featureVectorPolicies, blockWipingPolicy, networkPolicy,
			telemetryUploadKey, securityPolicy, attestationSettings)
	}

	/**
	 * Each element is written when the encoder asks for defaults or when the field is non-null, so
	 * with defaults off a null field is left out rather than written as null. For example, a value
	 * with only networkPolicy set yields a single element, index 5.
	 */
	override fun serialize(encoder: Encoder, value: ClientPolicies) {
		val localEncoder = encoder.beginStructure(descriptor)
		if (localEncoder.shouldEncodeElementDefault(descriptor, 0) || value.passwordPolicy != null) {
			localEncoder.encodeNullableSerializableElement(descriptor, 0, `PasscodePolicy$$serializer`, value.passwordPolicy)
		}
		if (localEncoder.shouldEncodeElementDefault(descriptor, 1) || value.logSettings != null) {
			localEncoder.encodeNullableSerializableElement(descriptor, 1, `LogPolicy$$serializer`, value.logSettings)
		}
		if (localEncoder.shouldEncodeElementDefault(descriptor, 2) || value.usagePolicy != null) {
			localEncoder.encodeNullableSerializableElement(descriptor, 2, `UsagePolicy$$serializer`, value.usagePolicy)
		}
		if (localEncoder.shouldEncodeElementDefault(descriptor, 3) || value.featureVectorPolicies != null) {
			localEncoder.encodeNullableSerializableElement(descriptor, 3, `FeatureRestrictionPolicy$$serializer`, value.featureVectorPolicies)
		}
		if (localEncoder.shouldEncodeElementDefault(descriptor, 4) || value.blockWipingPolicy != null) {
			localEncoder.encodeNullableSerializableElement(descriptor, 4, `BlockWipingPolicy$$serializer`, value.blockWipingPolicy)
		}
		if (localEncoder.shouldEncodeElementDefault(descriptor, 5) || value.networkPolicy != null) {
			localEncoder.encodeNullableSerializableElement(descriptor, 5, `NetworkPolicy$$serializer`, value.networkPolicy)
		}
		if (localEncoder.shouldEncodeElementDefault(descriptor, 6) || value.telemetryUploadKey != null) {
			localEncoder.encodeNullableSerializableElement(descriptor, 6, StringSerializer, value.telemetryUploadKey)
		}
		if (localEncoder.shouldEncodeElementDefault(descriptor, 7) || value.securityPolicy != null) {
			localEncoder.encodeNullableSerializableElement(descriptor, 7, `SecurityPolicy$$serializer`, value.securityPolicy)
		}
		if (localEncoder.shouldEncodeElementDefault(descriptor, 8) || value.attestationSettings != null) {
			localEncoder.encodeNullableSerializableElement(descriptor, 8, `AttestationPolicy$$serializer`, value.attestationSettings)
		}
		// endStructure closes the structure opened by beginStructure; omitting it would leave the
		// output unterminated in formats such as JSON.
		localEncoder.endStructure(descriptor)
	}
}

/*
 * Supplies the kotlinx serializers for the sign-in configuration types that AppConfig's readAuth
 * picks by JSON key, plus companion-style classes whose serializer() returns them. Decoding loops
 * over decodeElementIndex until DECODE_DONE, collecting the values and a seen mask, then hands
 * both to the type's constructor. Encoding writes every element in descriptor order.
 * APIKeyOnlyAuth, BasicAuth and CertsAuth share one two-element reader, decodeStringAndOtp, so
 * their descriptors must keep the string at index 0 and the flag at index 1.
 */
package com.sap.cloud.mobile.foundation.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/*
 * The serializers of the Java sign-in types (AuthConfig subclasses), which the serialization plugin
 * does not see. Each reads the elements it finds, marks them in a bit mask (bit i for element i) and
 * hands mask and values to the class's deserialization constructor, which checks the required ones.
 */

/** The exception for the required elements ([mask]) that [seen] lacks. */
@OptIn(ExperimentalSerializationApi::class)
fun missingFields(descriptor: SerialDescriptor, seen: Int, mask: Int): MissingFieldException =
    MissingFieldException(
        (0 until descriptor.elementsCount).filter { mask and (1 shl it) != 0 && seen and (1 shl it) == 0 }
            .map { descriptor.getElementName(it) },
        descriptor.serialName
    )

/** Reads a structure of a string element (0) and an optional requireOtp flag (1). */
private inline fun <T> Decoder.decodeStringAndOtp(descriptor: SerialDescriptor, crossinline build: (String?, Int, Boolean) -> T): T =
    decodeStructure(descriptor) {
        // The text stays null when element 0 is absent; the constructor still gets it, and the
        // mask tells it the element was not seen.
        var text: String? = null
        // False is the flag's value when the input leaves out requireOtp.
        var requireOtp = false
        var seen = 0
        while (true) {
            when (decodeElementIndex(descriptor)) {
                // The value 1 marks element 0. Example: {"username":"u"} leaves seen = 1, so
                // BasicAuth gets ("u", 1, false).
                0 -> { text = decodeStringElement(descriptor, 0); seen = seen or 1 }
                1 -> { requireOtp = decodeBooleanElement(descriptor, 1); seen = seen or 2 }
                // Elements arrive in input order, not index order, so the loop ends only at
                // DECODE_DONE.
                CompositeDecoder.DECODE_DONE -> break
            }
        }
        // The mask is passed second here, after the text and before the flag.
        build(text, seen, requireOtp)
    }

/**
 * The shared layout of the string-plus-flag types; textName becomes the JSON key of element 0,
 * such as "username" or "type".
 */
private fun stringAndOtp(serialName: String, textName: String) = buildClassSerialDescriptor(serialName) {
    element<String>(textName)
    element<Boolean>("requireOtp", isOptional = true)
}

/**
 * serializer() returns the singleton serializer object, the same instance on each call.
 */
class APIKeyOnlyAuthCompanion {
    fun serializer(): KSerializer<APIKeyOnlyAuth> = APIKeyOnlyAuthSerializer
}

object APIKeyOnlyAuthSerializer : KSerializer<APIKeyOnlyAuth> {
    override val descriptor = stringAndOtp("com.sap.cloud.mobile.foundation.model.APIKeyOnlyAuth", "type")
    override fun deserialize(decoder: Decoder) = decoder.decodeStringAndOtp(descriptor) { t, s, o -> APIKeyOnlyAuth(t, s, o) }
    /**
     * Both elements are always written, so requireOtp appears in the output even when it is false.
     */
    override fun serialize(encoder: Encoder, value: APIKeyOnlyAuth) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.type)
        encodeBooleanElement(descriptor, 1, value.requireOtp)
    }
}

class BasicAuthCompanion {
    fun serializer(): KSerializer<BasicAuth> = BasicAuthSerializer
}

object BasicAuthSerializer : KSerializer<BasicAuth> {
    override val descriptor = stringAndOtp("com.sap.cloud.mobile.foundation.model.BasicAuth", "username")
    override fun deserialize(decoder: Decoder) = decoder.decodeStringAndOtp(descriptor) { t, s, o -> BasicAuth(t, s, o) }
    override fun serialize(encoder: Encoder, value: BasicAuth) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.username)
        encodeBooleanElement(descriptor, 1, value.requireOtp)
    }
}

class CertsAuthCompanion {
    fun serializer(): KSerializer<CertsAuth> = CertsAuthSerializer
}

object CertsAuthSerializer : KSerializer<CertsAuth> {
    /**
     * Unlike the shared layout, requireOtp is not marked optional here, though decoding goes
     * through the same reader.
     */
    override val descriptor = buildClassSerialDescriptor("com.sap.cloud.mobile.foundation.model.CertsAuth") {
        element<String>("certificate")
        element<Boolean>("requireOtp")
    }
    override fun deserialize(decoder: Decoder) = decoder.decodeStringAndOtp(descriptor) { t, s, o -> CertsAuth(t, s, o) }
    override fun serialize(encoder: Encoder, value: CertsAuth) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.certificate)
        encodeBooleanElement(descriptor, 1, value.requireOtp)
    }
}

class NoneAuthCompanion {
    fun serializer(): KSerializer<NoneAuth> = NoneAuthSerializer
}

class OAuthCompanion {
    fun serializer(): KSerializer<OAuth> = OAuthSerializer
}

class SamlAuthCompanion {
    fun serializer(): KSerializer<SamlAuth> = SamlAuthSerializer
}

object SamlAuthSerializer : KSerializer<SamlAuth> {
    /**
     * The nullable wrapper lets a JSON null under "provider" decode to a null config.
     */
    private val provider = SamlConfig.serializer().nullable

    override val descriptor = buildClassSerialDescriptor("com.sap.cloud.mobile.foundation.model.SamlAuth") {
        element("provider", provider.descriptor, isOptional = true)
        element<String>("binding")
        element<Boolean>("requireOtp", isOptional = true)
    }

    override fun deserialize(decoder: Decoder): SamlAuth = decoder.decodeStructure(descriptor) {
        var config: SamlConfig? = null
        var binding: String? = null
        var requireOtp = false
        var seen = 0
        while (true) {
            when (decodeElementIndex(descriptor)) {
                0 -> { config = decodeNullableSerializableElement(descriptor, 0, provider); seen = seen or 1 }
                1 -> { binding = decodeStringElement(descriptor, 1); seen = seen or 2 }
                // The value 4 marks element 2. Example: {"binding":"x","requireOtp":true} gives
                // seen = 2 or 4 = 6, with a null config.
                2 -> { requireOtp = decodeBooleanElement(descriptor, 2); seen = seen or 4 }
                CompositeDecoder.DECODE_DONE -> break
            }
        }
        // Here the mask comes first, in SamlAuth's constructor order, unlike the string-and-flag
        // types, where it is the second argument.
        SamlAuth(seen, config, binding, requireOtp)
    }

    override fun serialize(encoder: Encoder, value: SamlAuth) = encoder.encodeStructure(descriptor) {
        // The provider goes through the nullable serializer, so a null provider is written as
        // null.
        encodeNullableSerializableElement(descriptor, 0, provider, value.provider)
        encodeStringElement(descriptor, 1, value.binding)
        encodeBooleanElement(descriptor, 2, value.requireOtp)
    }
}

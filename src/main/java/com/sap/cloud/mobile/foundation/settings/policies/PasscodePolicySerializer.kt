/*
 * Converts PasscodePolicy to and from any kotlinx.serialization format through a fixed class
 * descriptor of fifteen elements. Both directions work through a composite encoder or decoder.
 * That composite is opened with beginStructure and closed with endStructure, and each property is
 * addressed by its descriptor index, 0 to 14. Decoding records in a bit mask which indexes were
 * actually read, then hands that mask to the PasscodePolicy constructor together with the values.
 * Encoding skips any property that equals its listed default unless the encoder asks for defaults.
 * For that reason the Json configuration with encodeDefaults = true produces every element.
 */
package com.sap.cloud.mobile.foundation.settings.policies

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * The opt-ins are needed because GeneratedSerializer comes from kotlinx.serialization.internal,
 * and decodeSequentially and shouldEncodeElementDefault are experimental API.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object PasscodePolicySerializer : GeneratedSerializer<PasscodePolicy> {
    /**
     * Element names are the keys written to and read from the format. Every element is optional,
     * so input may leave out any of them. The position of each element call fixes the index that
     * deserialize, serialize and childSerializers all rely on.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.sap.cloud.mobile.foundation.settings.policies.PasscodePolicy") {
        element("passwordPolicyEnabled", Boolean.serializer().descriptor, annotations = emptyList(), isOptional = true)
        element("passwordPolicyLockTimeout", Int.serializer().descriptor, annotations = emptyList(), isOptional = true)
        element("passwordPolicyMinLength", Int.serializer().descriptor, annotations = emptyList(), isOptional = true)
        element("passwordPolicyLowerRequired", Boolean.serializer().descriptor, annotations = emptyList(), isOptional = true)
        element("passwordPolicyUpperRequired", Boolean.serializer().descriptor, annotations = emptyList(), isOptional = true)
        element("passwordPolicyDigitRequired", Boolean.serializer().descriptor, annotations = emptyList(), isOptional = true)
        element("passwordPolicySpecialRequired", Boolean.serializer().descriptor, annotations = emptyList(), isOptional = true)
        element("passwordPolicyFingerprintEnabled", Boolean.serializer().descriptor, annotations = emptyList(), isOptional = true)
        element("passwordPolicyMinUniqueChars", Int.serializer().descriptor, annotations = emptyList(), isOptional = true)
        element("passwordPolicyRetryLimit", Int.serializer().descriptor, annotations = emptyList(), isOptional = true)
        element("passwordPolicyDigitOnly", Boolean.serializer().descriptor, annotations = emptyList(), isOptional = true)
        element("passwordPolicyLocalizingDigitsToLatin", Boolean.serializer().descriptor, annotations = emptyList(), isOptional = true)
        element("passwordPolicyExpiresInNDays", Int.serializer().descriptor, annotations = emptyList(), isOptional = true)
        element("passwordPolicyDefaultPasswordAllowed", Boolean.serializer().descriptor, annotations = emptyList(), isOptional = true)
        element("passwordPolicyHistoryNumber", Int.serializer().descriptor, annotations = emptyList(), isOptional = true)
    }

    /**
     * Holds the element serializers in descriptor index order: entry 0 is the Boolean for
     * passwordPolicyEnabled, entries 1 and 2 are Int, and so on. Reordering this array without
     * reordering the descriptor would pair elements with the wrong types.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Boolean.serializer(), Int.serializer(), Int.serializer(), Boolean.serializer(), Boolean.serializer(), Boolean.serializer(), Boolean.serializer(), Boolean.serializer(), Int.serializer(), Int.serializer(), Boolean.serializer(), Boolean.serializer(), Int.serializer(), Boolean.serializer(), Int.serializer())

    /**
     * Reads one PasscodePolicy by one of two paths. In the sequential protocol every element
     * arrives in index order. In the indexed loop, elements may come in any order or be missing.
     */
    override fun deserialize(decoder: Decoder): PasscodePolicy {
        val desc = descriptor // serial descriptor of class PasscodePolicy
        val composite = decoder.beginStructure(desc) // start READING of class PasscodePolicy
        var enabled: Boolean
        var lockTimeout: Int
        var minLength: Int
        var requireLowercase: Boolean
        var requireUppercase: Boolean
        var requireDigit: Boolean
        var requireSymbol: Boolean
        var allowReuse: Boolean
        var minUniqueChars: Int
        var maxAgeDays: Int
        var digitsOnly: Boolean
        var allowBiometric: Boolean
        var historySize: Int
        var requireHistory: Boolean
        var historyCount: Int
        // Bit i set means element i was decoded. With fifteen elements, a complete read sets bits
        // 0 to 14.
        var seen: Int // bit mask of the elements that were read
        // decodeSequentially returns true only for formats that promise every element in index
        // order. Json leaves it false, so JSON input always takes the loop below.
        if (composite.decodeSequentially()) {
            // sequential decoding protocol
            enabled = composite.decodeBooleanElement(desc, 0)
            lockTimeout = composite.decodeIntElement(desc, 1)
            minLength = composite.decodeIntElement(desc, 2)
            requireLowercase = composite.decodeBooleanElement(desc, 3)
            requireUppercase = composite.decodeBooleanElement(desc, 4)
            requireDigit = composite.decodeBooleanElement(desc, 5)
            requireSymbol = composite.decodeBooleanElement(desc, 6)
            allowReuse = composite.decodeBooleanElement(desc, 7)
            minUniqueChars = composite.decodeIntElement(desc, 8)
            maxAgeDays = composite.decodeIntElement(desc, 9)
            digitsOnly = composite.decodeBooleanElement(desc, 10)
            allowBiometric = composite.decodeBooleanElement(desc, 11)
            historySize = composite.decodeIntElement(desc, 12)
            requireHistory = composite.decodeBooleanElement(desc, 13)
            historyCount = composite.decodeIntElement(desc, 14)
            // All fifteen elements were read, so the mask is 2^15 - 1 = 32767, which is fifteen
            // one bits.
            seen = 32767
        } else {
            // These placeholders make every var definitely assigned before the constructor call. A
            // placeholder survives only for an element that never appears, and that element's mask
            // bit stays 0.
            seen = 0
            enabled = false
            lockTimeout = 0
            minLength = 0
            historyCount = 0
            historySize = 0
            allowBiometric = false
            digitsOnly = false
            maxAgeDays = 0
            allowReuse = false
            requireSymbol = false
            requireDigit = false
            requireLowercase = false
            minUniqueChars = 0
            requireUppercase = false
            requireHistory = false
            var reading = true
            while (reading) {
                // decodeElementIndex returns the index of the next element present, or -1
                // (CompositeDecoder.DECODE_DONE) once the structure is exhausted. Each case stores
                // the value and ORs in 1 shl index; for example, index 9 sets 512.
                when (val index = composite.decodeElementIndex(desc)) { // index of the next element to read
                    -1 -> reading = false // end of all fields encountered
                    0 -> {
                        enabled = composite.decodeBooleanElement(desc, 0)
                        seen = seen or 1
                    } 1 -> {
                        lockTimeout = composite.decodeIntElement(desc, 1)
                        seen = seen or 2
                    } 2 -> {
                        minLength = composite.decodeIntElement(desc, 2)
                        seen = seen or 4
                    } 3 -> {
                        requireLowercase = composite.decodeBooleanElement(desc, 3)
                        seen = seen or 8
                    } 4 -> {
                        requireUppercase = composite.decodeBooleanElement(desc, 4)
                        seen = seen or 16
                    } 5 -> {
                        requireDigit = composite.decodeBooleanElement(desc, 5)
                        seen = seen or 32
                    } 6 -> {
                        requireSymbol = composite.decodeBooleanElement(desc, 6)
                        seen = seen or 64
                    } 7 -> {
                        allowReuse = composite.decodeBooleanElement(desc, 7)
                        seen = seen or 128
                    } 8 -> {
                        minUniqueChars = composite.decodeIntElement(desc, 8)
                        seen = seen or 256
                    } 9 -> {
                        maxAgeDays = composite.decodeIntElement(desc, 9)
                        seen = seen or 512
                    } 10 -> {
                        digitsOnly = composite.decodeBooleanElement(desc, 10)
                        seen = seen or 1024
                    } 11 -> {
                        allowBiometric = composite.decodeBooleanElement(desc, 11)
                        seen = seen or 2048
                    } 12 -> {
                        historySize = composite.decodeIntElement(desc, 12)
                        seen = seen or 4096
                    } 13 -> {
                        requireHistory = composite.decodeBooleanElement(desc, 13)
                        seen = seen or 8192
                    } 14 -> {
                        historyCount = composite.decodeIntElement(desc, 14)
                        seen = seen or 16384
                    } else -> {
                        // Any index outside 0..14 aborts decoding here with UnknownFieldException,
                        // before endStructure runs.
                        throw UnknownFieldException(index)
                    }
                }
            }
        }
        // Closes the composite opened by beginStructure. It must come after the last element read.
        composite.endStructure(desc) // finish READING of class PasscodePolicy
        // The mask goes first, followed by the fifteen values in index order. For example, JSON
        // containing only passwordPolicyMinLength = 6 yields seen = 4, minLength = 6, and the
        // placeholder false or 0 for every other argument.
        return PasscodePolicy(seen, enabled, lockTimeout, minLength, requireLowercase, requireUppercase, requireDigit, requireSymbol, allowReuse, minUniqueChars, maxAgeDays, digitsOnly, allowBiometric, historySize, requireHistory, historyCount)
    }

    /**
     * Writes each property under its descriptor index, skipping any property whose value equals
     * its default unless shouldEncodeElementDefault returns true. With Json, that call reflects
     * the encodeDefaults setting.
     */
    override fun serialize(encoder: Encoder, value: PasscodePolicy) {
        val desc = descriptor // serial descriptor of class PasscodePolicy
        val composite = encoder.beginStructure(desc) // start WRITING of class PasscodePolicy
        // The default for enabled is true, so this element is written only when it is false or
        // when defaults are requested.
        if (composite.shouldEncodeElementDefault(desc, 0) || !value.enabled) {
            composite.encodeBooleanElement(desc, 0, value.enabled)
        }
        // lockTimeout defaults to 300: a value of 300 is omitted, while 600 is written as element
        // 1.
        if (composite.shouldEncodeElementDefault(desc, 1) || value.lockTimeout != 300) {
            composite.encodeIntElement(desc, 1, value.lockTimeout)
        }
        // minLength defaults to 8, so a value of 6 is written and 8 is skipped.
        if (composite.shouldEncodeElementDefault(desc, 2) || value.minLength != 8) {
            composite.encodeIntElement(desc, 2, value.minLength)
        }
        // The Boolean requirements at indexes 3 to 7 default to false and are written only when
        // true.
        if (composite.shouldEncodeElementDefault(desc, 3) || value.requireLowercase) {
            composite.encodeBooleanElement(desc, 3, value.requireLowercase)
        }
        if (composite.shouldEncodeElementDefault(desc, 4) || value.requireUppercase) {
            composite.encodeBooleanElement(desc, 4, value.requireUppercase)
        }
        if (composite.shouldEncodeElementDefault(desc, 5) || value.requireDigit) {
            composite.encodeBooleanElement(desc, 5, value.requireDigit)
        }
        if (composite.shouldEncodeElementDefault(desc, 6) || value.requireSymbol) {
            composite.encodeBooleanElement(desc, 6, value.requireSymbol)
        }
        if (composite.shouldEncodeElementDefault(desc, 7) || value.allowReuse) {
            composite.encodeBooleanElement(desc, 7, value.allowReuse)
        }
        // minUniqueChars defaults to 0 and is written only when nonzero.
        if (composite.shouldEncodeElementDefault(desc, 8) || value.minUniqueChars != 0) {
            composite.encodeIntElement(desc, 8, value.minUniqueChars)
        }
        // Besides lockTimeout and minLength, this is the only Int element with a nonzero default,
        // which is 10.
        if (composite.shouldEncodeElementDefault(desc, 9) || value.maxAgeDays != 10) {
            composite.encodeIntElement(desc, 9, value.maxAgeDays)
        }
        if (composite.shouldEncodeElementDefault(desc, 10) || value.digitsOnly) {
            composite.encodeBooleanElement(desc, 10, value.digitsOnly)
        }
        if (composite.shouldEncodeElementDefault(desc, 11) || value.allowBiometric) {
            composite.encodeBooleanElement(desc, 11, value.allowBiometric)
        }
        if (composite.shouldEncodeElementDefault(desc, 12) || value.historySize != 0) {
            composite.encodeIntElement(desc, 12, value.historySize)
        }
        if (composite.shouldEncodeElementDefault(desc, 13) || value.requireHistory) {
            composite.encodeBooleanElement(desc, 13, value.requireHistory)
        }
        if (composite.shouldEncodeElementDefault(desc, 14) || value.historyCount != 0) {
            composite.encodeIntElement(desc, 14, value.historyCount)
        }
        // With default Json settings, a policy holding every default value is written as {}.
        // Decoding that output gives seen = 0.
        composite.endStructure(desc) // finish WRITING of class PasscodePolicy
    }
}

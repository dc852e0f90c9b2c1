/*
 * A grab bag of helpers: one open class that answers several callback interfaces and picks its
 * behaviour from the kind each constructor records, and a companion of stateless converters. Two
 * constructors do real work when called: one builds Montgomery-style factors with
 * montgomeryFactor, the other walks the elements of a parsed certificate. The companion turns
 * packed sizes into screen size classes, builds and parses times of day, rounds values to
 * half-step ratings and converts CSS lengths to pixels. parseTimeOfDay hands its fields to
 * createTimeOfDay for range checks. The only shared state is three nullable static instance slots
 * and a lazily created float array.
 */
package com.sap.cloud.mobile.foundation.common

import android.graphics.Rect
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.util.Log

import androidx.compose.animation.core.o_2
import androidx.fragment.app.z_2
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.R

import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import com.google.android.gms.internal.clearcut.U
import com.google.android.gms.internal.mlkit_vision_barcode.T5_2
import com.google.android.gms.internal.mlkit_vision_barcode.W5_2
import com.google.android.gms.internal.mlkit_vision_text_common.B3_2
import com.google.android.gms.internal.mlkit_vision_text_common.B_2
import com.google.android.gms.internal.mlkit_vision_text_common.C7_2
import com.google.android.gms.internal.mlkit_vision_text_common.I_2
import com.google.android.gms.internal.mlkit_vision_text_common.N7
import com.sap.cloud.mobile.fiori.compose.rating.ui.Rating

import odata.query.TimeOfDay

import java.io.IOException
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.Arrays

import javax.crypto.Mac

import encoding.CertificateParser
import encoding.Element
import encoding.PrimitiveNode
import encoding.SequenceNode
import encoding.SetNode
import encoding.UiStateError

import org.bouncycastle.cert.X509CertificateHolder
import org.slf4j.helpers.NOPLogger

import callbacks.StateCallback
import checks.Assertions
import crypto.CryptoEngineProvider
import failure.FailureHandler
import geometry.GeometryUtils
import logging.AppLogger
import logging.LoggerProvider
import mapping.ElementMapper
import recognition.RecognizedBlock
import recognition.RecognizedText
import styles.CssLength
import text.StyledText
import units.DpSizes
import windowsize.ScreenHeightClass
import windowsize.ScreenSizeClass
import windowsize.ScreenWidthClass

/**
 * One class implements all of these interfaces, so any instance can be passed as any of them. Only
 * i depends on kind; every other override behaves the same for every instance.
 */
open class OptionalModuleUtils :
    FailureHandler,
    Preference.SummaryProvider<Preference>,
    VideoDecoder.MediaInitializer<ParcelFileDescriptor>,
    CryptoEngineProvider,
    C7_2,
    StateCallback,
    LoggerProvider {

    /**
     * Fixed per instance by the constructor: 26, 25 and 12 from three of them, or whatever the
     * caller passes to the (kind, marker) constructor. Only that constructor can produce the 18
     * that makes i build a RecognizedText.
     */
    @JvmField
    val kind: Int

    /**
     * modulus must be odd, or -modulus has no inverse modulo 2^32. Int multiplication wraps modulo
     * 2^32, which is the arithmetic the Newton steps below depend on.
     */
    constructor(modulus: Int) {
        kind = 26
        val table = HashMap<Int, Int>()
        val limit = modulus - 2
        // Bit width of limit. For modulus 1009, limit is 1007 (binary 1111101111), so bitLength is
        // 10 and the loop visits bits 1 to 9.
        val bitLength = 32 - Integer.numberOfLeadingZeros(limit)
        val negated = -modulus
        // Newton iterations for the inverse of -modulus mod 2^32
        var inverse = (2 - negated * negated) * negated
        // Every odd x is its own inverse to 3 bits, and each step doubles the correct bits: 3, 6,
        // 12, 24, 48. Four steps in all, counting the initializer, are enough for 32 bits.
        inverse = (2 - negated * inverse) * inverse
        inverse = (2 - negated * inverse) * inverse
        inverse = (2 - negated * inverse) * inverse
        // Keys are the powers of two below the top bit of limit, plus each low-bit remainder of
        // limit under a set bit, with anything below 64 skipped. For limit 1007 the keys are 64,
        // 128 and 256, and the remainders 111, 239 and 495. Remainder 47, under bit 6, is too
        // small.
        for (bit in 1 until bitLength) {
            val power = 1 shl (bit - 1)
            // containsKey keeps a shift that is both a power and a remainder from being computed
            // twice.
            if (power >= 64 && !table.containsKey(power)) {
                table[power] = montgomeryFactor(modulus, inverse, power)
            }
            var mask = 1 shl bit
            // Only bits set in limit contribute. mask-- turns 1 shl bit into the mask of all lower
            // bits, so lowBits is limit with that bit and everything above it cleared.
            if ((limit and mask) != 0) {
                mask--
                val lowBits = mask and limit
                if (lowBits >= 64 && !table.containsKey(lowBits)) {
                    table[lowBits] = montgomeryFactor(modulus, inverse, lowBits)
                }
            }
        }
    }

    /**
     * marker is ignored; only kind is stored.
     */
    constructor(kind: Int, marker: Byte) {
        this.kind = kind
    }

    // Parses the certificate and walks the elements of its encoding.
    @Throws(IOException::class)
    constructor(bytes: ByteArray) {
        kind = 25
        // CertificateParser may throw IOException for malformed bytes; the constructor declares it
        // and passes it on.
        val parser = CertificateParser(bytes)
        X509CertificateHolder(parser.structure().encoded)
        val structure = parser.structure()
        // With a null structure the constructor does nothing more than set kind.
        if (structure != null) {
            // Each top-level element of the encoded structure is dispatched on its node type.
            // Elements of any other type are skipped.
            val enumeration = SequenceNode.from(structure.encoded).elements()
            while (enumeration.hasMoreElements()) {
                val element = enumeration.nextElement() as Element
                if (element is SequenceNode) {
                    SequenceNode.from(element)
                    continue
                }
                // Tagged elements are read with the false flag passed to fromTagged, not parsed as
                // plain sequences like the branch above.
                if (element is UiStateError) {
                    SequenceNode.fromTagged(element, false)
                    continue
                }
                if (element is SetNode) {
                    val set: SetNode
                    if (element != null && element == null) {
                        val primitive = element as PrimitiveNode
                        if (primitive is SetNode) {
                            set = primitive
                        } else {
                            val raw: Any = element
                            if (raw !is ByteArray) {
                                throw IllegalArgumentException("illegal object in getInstance: "
                                    .plus(element.javaClass.name))
                            }
                            set = try {
                                val setClass = SetNode::class.java
                                val parsed = PrimitiveNode.fromByteArray(raw)
                                if (!setClass.isInstance(parsed)) {
                                    throw IllegalStateException("unexpected object: "
                                        .plus(parsed.javaClass.name))
                                }
                                parsed as SetNode
                            } catch (e: Exception) {
                                throw IllegalArgumentException("encoding error in getInstance: " + e.toString())
                            }
                        }
                    } else {
                        set = element
                    }
                    // Every element that reaches here is a SetNode, and decode is called on it.
                    set.decode()
                }
            }
        }
    }

    /**
     * Both floats are ignored; only kind is set.
     */
    constructor(first: Float, second: Float) {
        kind = 12
    }

    /**
     * Logs under the "OptionalModuleUtils" tag and swallows the exception, so the caller carries
     * on.
     */
    override fun handleFailure(e: Exception) {
        Log.e("OptionalModuleUtils", "Failed to check feature availability", e)
    }

    /**
     * Returns a Mac for algorithm, from provider when one is given, otherwise from the first
     * installed provider that supports it. An unknown algorithm throws NoSuchAlgorithmException.
     */
    @Throws(NoSuchAlgorithmException::class)
    override fun create(algorithm: String, provider: Provider?): Any {
        return if (provider == null) {
            Mac.getInstance(algorithm)
        } else {
            Mac.getInstance(algorithm, provider)
        }
    }

    /**
     * Fails with ClassCastException unless the preference is a ListPreference. findIndexOfValue
     * gives -1 when the value is null or not among the entry values.
     */
    override fun provideSummary(preference: Preference): CharSequence? {
        val listPreference = preference as ListPreference
        val index = listPreference.findIndexOfValue(listPreference.value)
        val entries = if (index >= 0) listPreference.entries else null
        val entry: CharSequence? = if (entries != null) entries[index] else null
        // No matching entry, or an empty one, shows the localized "not set" string rather than a
        // blank summary.
        if (TextUtils.isEmpty(entry)) {
            return listPreference.context.getString(R.string.not_set)
        }
        // The second lookup repeats the first, so when an entry was found above its text is
        // returned here.
        val secondIndex = listPreference.findIndexOfValue(listPreference.value)
        if (secondIndex >= 0) {
            val secondEntries = listPreference.entries
            if (secondEntries != null) {
                return secondEntries[secondIndex]
            }
        }
        return null
    }

    override fun onStateChanged(state: z_2) {}

    /**
     * name is ignored: every caller gets the same no-op logger, so nothing logged through it is
     * recorded.
     */
    override fun loggerFor(name: String): AppLogger {
        return NOPLogger.a
    }

    fun isStyledText(sequence: CharSequence): Boolean {
        return sequence is StyledText
    }

    /**
     * Throws ClassCastException when o is not of the type the kind expects.
     */
    override fun i(o: Any?): Any? {
        when (kind) {
            18 -> {
                val source = o as N7
                return RecognizedText(source)
            }
            else -> {
                // Every kind except 18 takes this branch, including 12, 25 and 26, so each expects
                // a B3_2.
                val block = o as B3_2
                val points = GeometryUtils.cornerPoints(block.b)
                val rawText = block.e
                // When I_2.b returns true for the raw text, an empty string is used in its place.
                val text = if (I_2.b(rawText)) "" else rawText
                val rect: Rect = GeometryUtils.boundingBox(points)
                val rawLanguage = block.g
                // "und" is the BCP 47 code for an undetermined language. It replaces the raw
                // language whenever I_2.b returns true for it.
                val language = if (I_2.b(rawLanguage)) "und" else rawLanguage
                val lines = B_2.a(Arrays.asList(*block.a), ElementMapper(20))
                val angle = block.b.e
                return RecognizedBlock(text, rect, points, language, lines)
            }
        }
    }

    /**
     * Reads the media through the descriptor's FileDescriptor; setDataSource may throw
     * IOException, which is passed on.
     */
    @Throws(IOException::class)
    override fun initializeExtractor(extractor: MediaExtractor, dataSource: ParcelFileDescriptor) {
        extractor.setDataSource(dataSource.fileDescriptor)
    }

    override fun initialize(retriever: MediaMetadataRetriever, dataSource: ParcelFileDescriptor) {
        retriever.setDataSource(dataSource.fileDescriptor)
    }

    companion object {
        /**
         * All three slots start null and are set only by assignment from outside; nothing in this
         * class writes them.
         */
        @JvmField
        var CACHED_INSTANCE: OptionalModuleUtils? = null

        @JvmField
        var DEFAULT_INSTANCE: OptionalModuleUtils? = null

        @JvmField
        var SHARED_INSTANCE: OptionalModuleUtils? = null

        /**
         * Creates the 91-element array on first call and stores it in o_2.s. Later calls return
         * that same array, so a write through one caller is seen by every other.
         */
        @JvmStatic
        fun sharedFloatArray(): FloatArray {
            val cached = o_2.s
            if (cached != null) {
                return cached
            }
            val created = FloatArray(91)
            o_2.s = created
            return created
        }

        /**
         * Width and height are unpacked from size by DpSizes. A negative dimension, or an empty
         * set of supported classes, throws IllegalArgumentException.
         */
        @JvmStatic
        fun sizeClassFor(size: Long): ScreenSizeClass {
            val widthClasses = ScreenWidthClass.defaultClasses
            val heightClasses = ScreenHeightClass.defaultClasses
            val width = DpSizes.width(size)
            if (width.compareTo(0f) < 0) {
                throw IllegalArgumentException("Width must not be negative")
            }
            if (widthClasses.isEmpty()) {
                throw IllegalArgumentException("Must support at least one size class")
            }
            val orderedWidths = ScreenWidthClass.orderedClasses
            var widthValue = 0
            // Walks the classes in order. The first supported value whose W5_2.a threshold the
            // width meets or exceeds wins. Otherwise the last supported value seen stays as the
            // fallback, and 0 stays only when no ordered class is supported.
            for (index in 0 until orderedWidths.size) {
                val value = orderedWidths[index].value
                if (widthClasses.contains(ScreenWidthClass(value))) {
                    if (width.compareTo(W5_2.a(value)) >= 0) {
                        widthValue = value
                        break
                    }
                    // Remembered even though the width falls short, so a width below every
                    // threshold still maps to the last supported class.
                    widthValue = value
                }
            }
            val height = DpSizes.height(size)
            if (height.compareTo(0f) < 0) {
                throw IllegalArgumentException("Width must not be negative")
            }
            if (heightClasses.isEmpty()) {
                throw IllegalArgumentException("Must support at least one size class")
            }
            val orderedHeights = ScreenHeightClass.orderedClasses
            // The same selection as for width, with T5_2.a thresholds. The default here is 2
            // rather than 0.
            var heightValue = 2
            for (index in 0 until orderedHeights.size) {
                val value = orderedHeights[index].value
                if (heightClasses.contains(ScreenHeightClass(value))) {
                    if (height.compareTo(T5_2.a(value)) >= 0) {
                        heightValue = value
                        break
                    }
                    heightValue = value
                }
            }
            return ScreenSizeClass(widthValue, heightValue)
        }

        /**
         * Applies 32-bit Montgomery reductions to 1, one per 32 bits of shift, then a final
         * partial one over the leftover bits. inverse must be the inverse of -modulus modulo 2^32,
         * as the modulus constructor computes it. Each step adds the multiple of modulus that
         * clears the low bits before shifting, giving 2^-shift modulo modulus, possibly not fully
         * reduced.
         */
        @JvmStatic
        fun montgomeryFactor(modulus: Int, inverse: Int, shift: Int): Int {
            var remaining = shift
            var result = 1
            while (remaining >= 32) {
                result = (((0xffffffffL and (inverse * result).toLong()) * modulus + result) ushr 32).toInt()
                remaining -= 32
            }
            // -1 ushr -remaining equals -1 ushr (32 - remaining), a mask of the low remaining
            // bits. For shift 40 one full round runs, then remaining 8 keeps 8 bits and shifts by
            // 8.
            if (remaining > 0) {
                return (((0xffffffffL and (inverse * result and (-1 ushr -remaining)).toLong()) * modulus + result) ushr remaining).toInt()
            }
            return result
        }

        /**
         * Hour 24 is allowed only as exactly 24:00:00.000000000; (24, 0, 0, 0) passes, while (24,
         * 0, 1, 0) fails this first check. Each failed range check calls Assertions.fail with its
         * own message.
         */
        @JvmStatic
        fun createTimeOfDay(hour: Int, minute: Int, second: Int, nano: Int): TimeOfDay {
            if (!(hour in 0..23 || hour == 24 && minute == 0 && second == 0 && nano == 0)) {
                Assertions.fail("/Users/home/builder/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/calendar/LocalTime.xs:151:9")
            }
            if (!(minute in 0..59)) {
                Assertions.fail("/Users/home/builder/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/calendar/LocalTime.xs:152:9")
            }
            if (!(second in 0..59)) {
                Assertions.fail("/Users/home/builder/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/calendar/LocalTime.xs:153:9")
            }
            if (!(nano in 0..999999999)) {
                Assertions.fail("/Users/home/builder/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/calendar/LocalTime.xs:154:9")
            }
            val time = TimeOfDay()
            // Byte fields are wide enough because hour is at most 24 and minute and second at most
            // 59 once the checks pass.
            time.hour = hour.toByte()
            time.minute = minute.toByte()
            time.second = second.toByte()
            time.nano = nano
            return time
        }

        // Parses "hh:mm[:ss[.fffffffff]]"; returns null when the text is not a valid time.
        @JvmStatic
        fun parseTimeOfDay(text: String): TimeOfDay? {
            try {
                val parser = U(1)
                // Stays 0 when the text has no seconds part, so "10:30" yields 10:30:00 with nano
                // 0.
                var second = 0
                parser.c = 0
                parser.b = text
                val hour = parser.f(2, 2, 0, 24, false)
                parser.b(':')
                val minute = parser.f(2, 2, 0, 59, false)
                val nano: Int
                // Seconds and the fraction are optional, and a fraction is looked for only after
                // seconds, so "10:30.5" has no path that reads the fraction.
                if (parser.c(':')) {
                    val parsedSecond = parser.f(2, 2, 0, 59, false)
                    // The 24-hour rule is checked here only when seconds are present.
                    // createTimeOfDay checks it again for every input.
                    if (hour >= 24 && (hour != 24 || minute != 0 || parsedSecond != 0)) {
                        Assertions.fail("/Users/home/builder/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/calendar/LocalTime.xs:485:17")
                    }
                    var fraction = 0
                    if (parser.c('.')) {
                        // Between 1 and 9 fraction digits are read; the true flag, unlike the
                        // other calls, is passed only here.
                        fraction = parser.f(1, 9, 0, 999999999, true)
                    }
                    nano = fraction
                    second = parsedSecond
                } else {
                    nano = 0
                }
                parser.a()
                return createTimeOfDay(hour, minute, second, nano)
            } catch (e: Exception) {
                return null
            }
        }

        /**
         * Rounds to the nearest half step with ties going up. 2.2 gives TWO and 2.25 gives
         * TWO_HALF. Values outside 0 to 5 are clamped first, so 7 gives FIVE and -1 gives ZERO.
         */
        @JvmStatic
        fun toRating(value: Float): Rating {
            val d = value.coerceIn(0.0f, 5.0f).toDouble()
            if (d < 0.25) {
                return Rating.ZERO
            }
            if (d >= 0.25 && d < 0.75) {
                return Rating.HALF
            }
            if (d >= 0.75 && d < 1.25) {
                return Rating.ONE
            }
            if (d >= 1.25 && d < 1.75) {
                return Rating.ONE_HALF
            }
            if (d >= 1.75 && d < 2.25) {
                return Rating.TWO
            }
            if (d >= 2.25 && d < 2.75) {
                return Rating.TWO_HALF
            }
            if (d >= 2.75 && d < 3.25) {
                return Rating.THREE
            }
            if (d >= 3.25 && d < 3.75) {
                return Rating.THREE_HALF
            }
            if (d >= 3.75 && d < 4.25) {
                return Rating.FOUR
            }
            if (d >= 4.25 && d < 4.75) {
                return Rating.FOUR_HALF
            }
            if (d >= 4.75) {
                return Rating.FIVE
            }
            // Reached only when d is NaN: coerceIn passes NaN through, and every comparison above
            // is false for it, so NaN rates ZERO.
            return Rating.ZERO
        }

        /**
         * An "em" length is scaled by fontSize; any other unit is taken as pixels already. Adding
         * 0.5 before toInt truncates toward zero, so non-negative values round half up. 1.25em at
         * font size 14 gives 17.5 + 0.5, which is 18. A length of -1.2 gives -0.7, which becomes
         * 0.
         */
        @JvmStatic
        fun toPixels(length: CssLength, fontSize: Float): Int {
            val emScale = "em" == length.unit
            val value = length.value
            return ((if (emScale) value * fontSize else value) + 0.5f).toInt()
        }
    }
}

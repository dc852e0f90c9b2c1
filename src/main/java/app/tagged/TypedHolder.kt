/*
 * Packs many unrelated jobs into one class whose constructor-chosen kind decides what the three
 * untyped slots value, extra and position hold. The jobs include loading a gradient or
 * color-selector resource into a shader or color list, searching transport packets for a
 * timestamp, keeping a sliding window of per-lane integers with a deque of gap records, and
 * reading ASN.1 objects from a bounded stream through nested holders of kind 18. Others drive
 * rule-matched XML events through a ConfigInterpreter, count repeated clicks, encode log events,
 * and track barcodes across detection frames. Every method casts the slots to the types its own
 * constructor stored, so calling a method on a holder built for a different kind fails with
 * ClassCastException. The same position field serves as a cursor, counter, window start, limit or
 * threshold depending on kind.
 */
package app.tagged

import actions.ConfigAction
import actions.ImplicitAction

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.LinearGradient
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.SparseArray
import android.util.Xml

import androidx.compose.foundation.lazy.staggeredgrid.g_2
import androidx.compose.ui.platform.a1_2

import app.saveable.SaveState
import app.validation.LabelLogEventBuilder

import asn1.Asn1Reading
import asn1.BitStringReader
import asn1.BoundedInputStream
import asn1.ConstructedParser
import asn1.DefiniteBitStringReader
import asn1.DefiniteTaggedParser
import asn1.ElementSequence
import asn1.Encodable
import asn1.EncodableList
import asn1.FixedLengthInputStream
import asn1.IndefiniteTaggedParser
import asn1.LoadableEncodable
import asn1.OctetStringReader
import asn1.OpenEndedInputStream
import asn1.Sequences
import asn1.TaggedElement

import ch.qos.logback.core.joran.spi.ActionException

import com.google.android.gms.internal.mlkit_vision_barcode.A7
import com.google.android.gms.internal.mlkit_vision_barcode.B7_2
import com.google.android.gms.internal.mlkit_vision_barcode.M5_2
import com.google.android.gms.internal.mlkit_vision_barcode.X_2
import com.google.android.gms.internal.mlkit_vision_barcode.Z_2
import com.google.android.gms.internal.mlkit_vision_barcode.f8_2
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.I3_2
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.d2_2
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.h3_2
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.n_2
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.y2_2
import com.google.android.gms.internal.mlkit_vision_text_common.A_2
import com.google.android.gms.internal.mlkit_vision_text_common.I7_2
import com.google.android.gms.internal.mlkit_vision_text_common.d7_2
import com.google.android.gms.internal.mlkit_vision_text_common.p5_2
import com.google.android.gms.vision.barcode.Barcode

import common.ExtractorSource
import common.LogEventBuilder

import config.ConfigInterpreter
import config.TagPath
import config.TagSelector

import detection.DetectionBatch
import detection.DetectionProcessor
import detection.TrackedItem

import engine.CacheProvider

import gradient.GradientStops

import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.io.StringWriter
import java.io.UnsupportedEncodingException
import java.math.BigInteger
import java.nio.file.FileSystemException
import java.nio.file.Path
import java.util.Arrays
import java.util.Collections
import java.util.WeakHashMap

import jsonencoding.JsonEncoderContext
import jsonencoding.JsonEncoderSetup

import media.ClockAdjuster
import media.MediaUtil
import media.ParseBuffer

import okhttp3.Protocol

import org.bouncycastle.asn1.ASN1Exception
import org.xmlpull.v1.XmlPullParserException

import pool.ObjectPools

import positions.PositionSet

import rescompat.AttributeUtils
import rescompat.ColorListInflater

import seek.InputReader
import seek.SearchResult
import seek.TimestampSearcher

import styleable.StyleableSets

import styles.StyleDefaults

import tracking.TrackSource

import xmlevents.ElementBody
import xmlevents.ElementEnd
import xmlevents.ElementStart
import xmlevents.XmlEvent

// General-purpose holder; what value, extra and position mean depends on kind.
class TypedHolder : DetectionProcessor, TimestampSearcher {
    /**
     * Set once by a constructor and never changed. The constructors here use 0, 2, 3, 5, 10 to 14,
     * 17, 19, 21, 22 and 24 and pass any caller value through, and readAsn1Object builds kind 18
     * holders.
     */
    val kind: Int

    var value: Any? = null

    var extra: Any? = null

    /**
     * Defaults to 0 unless a constructor sets it. The methods reuse it as an event index, window
     * start, SparseArray cursor, click count, byte limit or miss threshold.
     */
    var position: Int = 0


    /**
     * Kind 0 holder for seekValue. The position of -1 marks a cursor that has not been placed yet,
     * and seekValue moves it to 0 on first use.
     */
    constructor(paramTracker: TrackSource?) {
        this.kind = 0
        this.value = SparseArray<Any?>()
        this.extra = paramTracker
        this.position = -1
    }

    /**
     * The first argument becomes kind despite its name. The value slot is set, extra stays null
     * and position stays 0.
     */
    constructor(position: Int, value: Any?) {
        this.kind = position
        this.value = value
    }

    /**
     * Kind 17 gets an empty error list for recordError. Kind 19 gets a weak map and an eight-slot
     * BigInteger array. Any other kind gets 16 zeroed lanes and an empty gap deque, which are what
     * ensureCapacity, shiftWindow and the other lane methods expect.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            17 -> {
                this.value = ArrayList<Any?>()
            }
            19 -> {
                this.value = WeakHashMap<Any?, Any?>()
                this.extra = arrayOfNulls<BigInteger>(8)
                this.position = 0
            }
            else -> {
                this.value = IntArray(16)
                this.extra = ArrayDeque<g_2>()
            }
        }
    }

    /**
     * readAsn1Object uses this with kind 18. The stream goes in value, the length limit handed to
     * nested reads goes in position, and the shared buffer array goes in extra.
     */
    constructor(value: Any?, position: Int, extra: Serializable?, kind: Int) {
        this.kind = kind
        this.value = value
        this.position = position
        this.extra = extra
    }

    /**
     * Kind 2 color holder. fromXmlGradient fills either the shader or the color list, never both,
     * and position carries the list's default color or 0.
     */
    constructor(shader: Shader?, colorStateList: ColorStateList?, defaultColor: Int) {
        this.kind = 2
        this.value = shader
        this.extra = colorStateList
        this.position = defaultColor
    }

    /**
     * Kind 21 holder for searchTimestamp. A single ParseBuffer is created here and reused by every
     * search, and the time scale in position is forwarded to d2_2.a for each packet.
     */
    constructor(timeScale: Int, extractorOutput: ClockAdjuster?) {
        this.kind = 21
        this.position = timeScale
        this.value = extractorOutput
        this.extra = ParseBuffer()
    }

    constructor(holder: SaveState?) {
        this.kind = 24
        this.extra = StyleDefaults.standard
        this.value = holder
        this.position = 1
    }

    /**
     * Kind 10 holder. extra becomes a thread-safe pool of capacity 150 whose factory receives this
     * holder.
     */
    constructor(block: CacheProvider?) {
        this.kind = 10
        this.extra = ObjectPools.threadSafePool(150, androidx.core.view.f_2(10, this))
        this.value = block
    }

    /**
     * Kind 3 holder. The seen-position set goes to extra, the extractor input to value and the
     * start position to position.
     */
    constructor(seenPositions: PositionSet?, extractorInput: ExtractorSource?, startPosition: Int, durationUs: Long) {
        this.kind = 3
        this.extra = seenPositions
        this.value = extractorInput
        this.position = startPosition

    }

    /**
     * Only kind is set, so value and extra stay null and position stays 0.
     */
    constructor(value: Int, flag: Boolean) {
        this.kind = value
    }

    /**
     * Kind 14 holder for splitHeader. position starts at Int.MAX_VALUE.
     */
    constructor(strategy: androidx.core.view.f_2?) {
        this.kind = 14
        this.extra = strategy
        this.value = com.google.common.base.c_2.a
        this.position = Int.MAX_VALUE
    }

    /**
     * Kind 11 holder paired with encodeFormatted, which reads the same A7 instance in extra.
     * f8_2.b() runs before position is assigned.
     */
    constructor(result: LogEventBuilder?, description: Int) {
        this.kind = 11
        this.extra = A7()
        this.value = result
        f8_2.b()
        this.position = description
    }

    /**
     * Kind 12 holder paired with encodeCompact. It calls I3_2.b(), the same class that
     * encodeCompact later uses.
     */
    constructor(percentile: LabelLogEventBuilder?, metricKey: Int) {
        this.kind = 12
        this.extra = A7()
        this.value = percentile
        I3_2.b()
        this.position = metricKey
    }

    /**
     * Kind 13 holder paired with encodeStandard. It calls I7_2.b(), which encodeStandard later
     * uses, and the Byte argument is not stored.
     */
    constructor(center: LogEventBuilder?, bins: Int, isTemperature: Byte) {
        this.kind = 13
        this.extra = A7()
        this.value = center
        I7_2.b()
        this.position = bins
    }

    /**
     * Kind 5 holder keeping two strings and an int.
     */
    constructor(fileId: String?, documentId: Int, requisitionID: String) {
        this.kind = 5
        this.value = fileId
        this.position = documentId
        this.extra = requisitionID
    }

    /**
     * Kind 22 holder. A null list becomes the shared empty list. Otherwise value is an
     * unmodifiable view, so later changes to the caller's ArrayList still show through it.
     */
    constructor(typeId: Int, name: String?, parameters: Int, initialBytes: ArrayList<*>?, byteString: ByteArray?) {
        this.kind = 22
        this.position = parameters
        this.value = if (initialBytes == null) Collections.EMPTY_LIST else Collections.unmodifiableList<Any?>(initialBytes)
        this.extra = byteString
    }

    companion object {
        /**
         * Equals Long.MIN_VALUE + 1, and searchTimestamp uses it as "no timestamp seen yet".
         */
        private const val TIME_UNSET = -9223372036854775807L

        /**
         * 131072 is 2^17. It caps the lane array size and the distance from the window start that
         * shiftWindow handles by growing in place.
         */
        private const val MAX_CAPACITY_ITEMS = 131072

        /**
         * Opens the XML resource and positions the parser on the root start tag. A gradient root
         * becomes a kind 2 holder with a Linear, Radial or Sweep shader, and a selector root
         * becomes a kind 2 holder with a ColorStateList. Any other root tag throws, and so does a
         * document with no start tag. The parser is closed in the finally block on every path,
         * including thrown exceptions.
         */
        @Throws(IOException::class, XmlPullParserException::class)
        fun fromXmlGradient(resourcesCompat: Resources, resId: Int, theme: Resources.Theme?): TypedHolder {
            val xmlParser = resourcesCompat.getXml(resId)
            try {
            val attrs = Xml.asAttributeSet(xmlParser)
            var type: Int
            // Skips the prologue until XmlPullParser reports START_TAG (2) or END_DOCUMENT (1).
            // Reaching END_DOCUMENT first means the document has no element.
            do {
                type = xmlParser.next()
            } while (type != 2 && type != 1)
            if (type != 2) {
                throw XmlPullParserException("No start tag found")
            }
            val name = xmlParser.name
            when (name) {
                "gradient" -> {
                    val innerName = xmlParser.name
                    if (innerName != "gradient") {
                        throw XmlPullParserException("${xmlParser.positionDescription}: invalid gradient color tag $innerName")
                    }
                    val typedArray = AttributeUtils.obtainAttributes(resourcesCompat, theme, attrs, StyleableSets.GRADIENT_COLOR)
                    // Each attribute is read from the typed array only if it appears in the
                    // Android namespace, and is 0 otherwise. So an absent type gives a linear
                    // gradient, and an absent tileMode gives CLAMP.
                    val startX = if (xmlParser.getAttributeValue("http://schemas.android.com/apk/res/android", "startX") != null) typedArray.getFloat(8, 0.0f) else 0.0f
                    val startY = if (xmlParser.getAttributeValue("http://schemas.android.com/apk/res/android", "startY") != null) typedArray.getFloat(9, 0.0f) else 0.0f
                    val endX = if (xmlParser.getAttributeValue("http://schemas.android.com/apk/res/android", "endX") != null) typedArray.getFloat(10, 0.0f) else 0.0f
                    val endY = if (xmlParser.getAttributeValue("http://schemas.android.com/apk/res/android", "endY") != null) typedArray.getFloat(11, 0.0f) else 0.0f
                    val centerX = if (xmlParser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerX") != null) typedArray.getFloat(3, 0.0f) else 0.0f
                    val centerY = if (xmlParser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerY") != null) typedArray.getFloat(4, 0.0f) else 0.0f
                    val gradientType = if (xmlParser.getAttributeValue("http://schemas.android.com/apk/res/android", "type") != null) typedArray.getInt(2, 0) else 0
                    val startColor = if (xmlParser.getAttributeValue("http://schemas.android.com/apk/res/android", "startColor") != null) typedArray.getColor(0, 0) else 0
                    // Decides whether the fallback stops have three colors (start, center, end) or
                    // two (start, end).
                    val hasCenter = xmlParser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerColor") != null
                    val centerColor = if (xmlParser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerColor") != null) typedArray.getColor(7, 0) else 0
                    val endColor = if (xmlParser.getAttributeValue("http://schemas.android.com/apk/res/android", "endColor") != null) typedArray.getColor(1, 0) else 0
                    val tileMode = if (xmlParser.getAttributeValue("http://schemas.android.com/apk/res/android", "tileMode") != null) typedArray.getInt(6, 0) else 0
                    val gradientRadius = if (xmlParser.getAttributeValue("http://schemas.android.com/apk/res/android", "gradientRadius") != null) typedArray.getFloat(5, 0.0f) else 0.0f
                    typedArray.recycle()
                    // Only tags at most one level below the gradient element are checked for the
                    // item name.
                    val itemDepth = xmlParser.depth + 1
                    val offsets = ArrayList<Float>(20)
                    val colors = ArrayList<Int>(20)
                    // Stops at END_DOCUMENT, or at an END_TAG shallower than itemDepth, which is
                    // the gradient's own closing tag.
                    while (true) {
                        val next: Int = xmlParser.next()
                        if (next == 1) {
                            break
                        }
                        val depth = xmlParser.depth
                        if (depth < itemDepth && next == 3) {
                            break
                        }
                        if (next == 2 && depth <= itemDepth && xmlParser.name == "item") {
                            // Every item must carry both color and offset. One item missing either
                            // one aborts the whole load.
                            val itemArray = AttributeUtils.obtainAttributes(resourcesCompat, theme, attrs, StyleableSets.GRADIENT_COLOR_ITEM)
                            val hasColor = itemArray.hasValue(0)
                            val hasOffset = itemArray.hasValue(1)
                            if (!hasColor || !hasOffset) {
                                throw XmlPullParserException("${xmlParser.positionDescription}: <item> tag requires a 'color' attribute and a 'offset' attribute!")
                            }
                            val color = itemArray.getColor(0, 0)
                            val offset = itemArray.getFloat(1, 0.0f)
                            itemArray.recycle()
                            colors.add(color)
                            offsets.add(offset)
                        }
                    }
                    // Any item replaces start, center and end completely. For example, two items
                    // (red at 0.0, blue at 1.0) give those two stops, and with no items but a
                    // centerColor the stops are start, center and end.
                    var stops: GradientStops? = if (colors.size > 0) GradientStops(colors, offsets) else null
                    if (stops == null) {
                        stops = if (hasCenter) GradientStops(startColor, centerColor, endColor) else GradientStops(startColor, endColor)
                    }
                    val shader: Shader = when (gradientType) {
                        1 -> {
                            // A radial gradient needs a positive radius, so a missing
                            // gradientRadius (read as 0) throws here.
                            if (gradientRadius <= 0.0f) {
                                throw XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type")
                            }
                            // tileMode 1 gives REPEAT, 2 gives MIRROR, and any other value,
                            // including the default 0, gives CLAMP.
                            val tileMode2 = when (tileMode) {
                                1 -> Shader.TileMode.REPEAT
                                2 -> Shader.TileMode.MIRROR
                                else -> Shader.TileMode.CLAMP
                            }
                            val array = stops.colors as IntArray
                            RadialGradient(centerX, centerY, gradientRadius, array, (stops.offsets as FloatArray?), tileMode2)
                        }

                        2 -> {
                            // Sweep uses only the center point and the stops, and ignores the tile
                            // mode and the start and end points.
                            SweepGradient(centerX, centerY, (stops.colors as IntArray), (stops.offsets as FloatArray?))
                        }

                        else -> {
                            val tileMode2 = when (tileMode) {
                                1 -> Shader.TileMode.REPEAT
                                2 -> Shader.TileMode.MIRROR
                                else -> Shader.TileMode.CLAMP
                            }
                            val array = stops.colors as IntArray
                            LinearGradient(startX, startY, endX, endY, array, (stops.offsets as FloatArray?), tileMode2)
                        }
                    }
                    // Shader-only holder. isStateful returns false for it because value is
                    // non-null.
                    return TypedHolder(shader, null, 0)
                }
                "selector" -> {
                    // The whole selector is handed to ColorListInflater, and its default color is
                    // kept in position.
                    val csl = ColorListInflater.inflate(resourcesCompat, xmlParser, attrs, theme)
                    return TypedHolder(null, csl, csl.getDefaultColor())
                }
                else -> throw XmlPullParserException("${xmlParser.positionDescription}: unsupported complex color tag $name")
            }
            } finally {
                xmlParser.close()
            }
        }
    }

    /**
     * Peeks one window of input without consuming it and walks 188-byte packets found by sync-byte
     * scanning. Each timestamp from d2_2.a is passed through the ClockAdjuster, and the walk stops
     * at the first adjusted time past seekPoint or within 100000 below it. Without that, the
     * result reports the last timestamp and the end of the scanned data, or NOT_FOUND when no
     * timestamp was seen.
     */
    override fun searchTimestamp(extractorInput: InputReader, seekPoint: Long): SearchResult {
        val startPosition = extractorInput.position
        // 112800 is 600 × 188, so a full window holds 600 packets. Near the end of the input the
        // window shrinks to the bytes that remain.
        val bufferSize = minOf(112800L, extractorInput.length - startPosition).toInt()
        val packet = extra as ParseBuffer
        packet.resetLimit(bufferSize)
        // Peeking leaves the input position unchanged, so startPosition plus any offset found here
        // is an absolute input position.
        extractorInput.peekFully(packet.data, 0, bufferSize, false)
        val limit = packet.limit
        var endOfPacket = -1L
        var lastValidPosition = -1L
        var lastTimestamp = TIME_UNSET
        while (packet.bytesLeft() >= 188) {
            val data = packet.data
            var syncByteOffset = packet.position
            // Scans for the byte value 71. When none is found, syncByteOffset reaches limit and
            // the check below ends the loop.
            while (syncByteOffset < limit && data[syncByteOffset] != 71.toByte()) {
                syncByteOffset++
            }
            val syncBytePosition = syncByteOffset + 188
            // A packet that would run past the peeked bytes is not parsed.
            if (syncBytePosition > limit) {
                break
            }
            val currentTimestamp = d2_2.a(packet, syncByteOffset, position)
            if (currentTimestamp != TIME_UNSET) {
                val time = (value as ClockAdjuster).adjust(currentTimestamp)
                // The first adjusted time past seekPoint gives -1 with that time if no earlier
                // timestamp was seen in this window. Otherwise it gives 0 at the previous
                // timestamped packet, which is the closest one not beyond the target.
                if (time > seekPoint) {
                    return if (lastTimestamp == TIME_UNSET) SearchResult(-1, time, startPosition) else SearchResult(0, TIME_UNSET, startPosition + lastValidPosition)
                }
                lastTimestamp = time
                // Accepts a packet within 100000 below the target. For seekPoint 1000000, a time
                // of 950000 returns this packet, while a time of 850000 is recorded and the scan
                // goes on.
                if (100000L + lastTimestamp > seekPoint) {
                    return SearchResult(0, TIME_UNSET, startPosition + syncByteOffset)
                }
                // Offset relative to startPosition, used if a later packet overshoots.
                lastValidPosition = syncByteOffset.toLong()
            }
            packet.setPosition(syncBytePosition)
            endOfPacket = syncBytePosition.toLong()
        }
        // Every timestamp found was below seekPoint - 100000, so the result carries the last one
        // and the end of the last whole packet scanned.
        return if (lastTimestamp != TIME_UNSET) SearchResult(-2, lastTimestamp, startPosition + endOfPacket) else SearchResult.NOT_FOUND
    }

    /**
     * Replaces the shared parse buffer's data with MediaUtil.EMPTY_BYTES once searching is done.
     * The next searchTimestamp sizes it again through resetLimit.
     */
    override fun onSearchFinished() {
        val emptyBytes = MediaUtil.EMPTY_BYTES
        val seenPositions = extra as ParseBuffer
        seenPositions.resetData(emptyBytes.size, emptyBytes)
    }

    /**
     * position counts every call. The list in value keeps at most 64 entries, so later errors are
     * only counted. When extra holds a Path, each error is wrapped in a FileSystemException named
     * by that path, with the original as cause.
     */
    fun recordError(exception: Exception?) {
        position++
        val errors = value as ArrayList<Exception?>
        if (errors.size < 64) {
            var toRecord = exception
            val fragmentTag = extra as Path?
            if (fragmentTag != null) {
                toRecord = FileSystemException(fragmentTag.toString()).initCause(exception) as FileSystemException
            }
            errors.add(toRecord)
        }
    }

    /**
     * Doubles the lane array until it holds newCapacity, so 16 lanes needing 20 become 32. The old
     * lanes are copied starting at keepFromIndex, so with keepFromIndex 5 the old data sits at 5
     * to 20 and indexes 0 to 4 are zero. The size stays 16 times a power of two, and a request
     * over 131072 throws IllegalArgumentException.
     */
    fun ensureCapacity(newCapacity: Int, keepFromIndex: Int) {
        require(newCapacity <= MAX_CAPACITY_ITEMS) { "Requested item capacity $newCapacity is larger than max supported: $MAX_CAPACITY_ITEMS!" }
        val lanes = value as IntArray
        if (lanes.size < newCapacity) {
            var newSize = lanes.size
            while (newSize < newCapacity) {
                newSize *= 2
            }
            value = lanes.copyInto(IntArray(newSize), keepFromIndex)
        }
    }

    /**
     * Makes lane addressable, where index 0 of the array in value is lane position. Lanes ahead of
     * the window within MAX_CAPACITY_ITEMS only grow the array. Any other lane recentres the
     * window so that it starts half an array length before lane, clamped at 0. After the move, gap
     * records whose key falls outside the new window are dropped.
     */
    fun shiftWindow(lane: Int) {
        val previousStart = position
        val delta = lane - previousStart
        if (delta >= 0 && delta < MAX_CAPACITY_ITEMS) {
            // The lane is inside the window, just ensure the window is large enough.
            ensureCapacity(delta + 1, 0)
        } else {
            // Need to move the window
            position = Math.max(lane - (value as IntArray).size / 2, 0)
            // Example: start 0, 16 lanes, lane 200000. The new start is 199992 and the shift is
            // 199992, which exceeds the size, so nothing is copied and the whole array is zeroed.
            val shift = position - previousStart
            if (shift >= 0) {
                val lanes = value as IntArray
                if (shift < lanes.size) {
                    // Slides the surviving lanes down by shift, and the fill below zeroes the
                    // freed tail.
                    lanes.copyInto(lanes, 0, shift, lanes.size)
                }
                val shifted = value as IntArray
                Arrays.fill(shifted, Math.max(0, shifted.size - shift), shifted.size, 0)
            } else {
                val absShift = -shift
                val lanes = value as IntArray
                // Moving the window backward grows the array while the total stays under the cap.
                // The old lanes land absShift slots higher and the new front slots are zero.
                if (lanes.size + absShift < MAX_CAPACITY_ITEMS) {
                    ensureCapacity(lanes.size + absShift + 1, absShift)
                } else {
                    if (absShift < lanes.size) {
                        // At the cap the array keeps its size instead. Lanes move up in place, the
                        // ones pushed past the end are lost, and the front absShift slots are
                        // zeroed.
                        lanes.copyInto(lanes, absShift, 0, lanes.size - absShift)
                    }
                    val shifted = value as IntArray
                    Arrays.fill(shifted, 0, Math.min(shifted.size, absShift), 0)
                }
            }
        }
        // The deque is kept sorted by a, so trimming from both ends leaves only the records inside
        // the window.
        val gaps = extra as ArrayDeque<g_2>
        while (!gaps.isEmpty() && gaps.first().a < position) {
            gaps.removeFirst()
        }
        while (!gaps.isEmpty() && gaps.last().a > position + (value as IntArray).size) {
            gaps.removeLast()
        }
    }

    /**
     * A lane matches if its stored gap equals gapSize, or if it reads as -1 or -2. Lanes outside
     * the window read as -1, so they always match.
     */
    fun matches(lane: Int, gapSize: Int): Boolean {
        val existingGapSize = getLaneValue(lane)
        return (existingGapSize == gapSize || existingGapSize == -1 || existingGapSize == -2)
    }

    /**
     * Walks downward from item - 1 and returns the first matching lane, or -1 when item is 0. A
     * lane below the window start matches right away.
     */
    fun findPrevious(item: Int, gapSize: Int): Int {
        for (lane in (item - 1) downTo 0) {
            if (matches(lane, gapSize)) {
                return lane
            }
        }
        return -1
    }

    /**
     * Moves the cursor in position to the entry with the largest key not above currentTime, or to
     * index 0 when currentTime precedes every key. With keys 0, 100 and 250, currentTime 120 lands
     * on index 1. Starting from the previous cursor keeps the walk short for nearby times. The
     * SparseArray must not be empty.
     */
    fun seekValue(currentTime: Int): Any? {
        if (position == -1) {
            position = 0
        }
        val values = value as SparseArray<Any?>
        // Search for rightmost positions pointing to the key before which currentTime falls
        while (position > 0 && currentTime < values.keyAt(position)) {
            position--
        }
        // Moves forward while the next key is still at or below currentTime, so equal keys win.
        while (position < values.size() - 1 && currentTime >= values.keyAt(position + 1)) {
            position++
        }
        return values.valueAt(position)
    }

    /**
     * Binary search by a requires the deque to be sorted by a. A missing key gives a negative
     * index, which getOrNull turns into null.
     */
    fun getGaps(item: Int): IntArray? {
        val gaps = extra as ArrayDeque<g_2>
        val gap = gaps.getOrNull(gaps.binarySearchBy(item) { it.a })
        return gap?.b
    }

    /**
     * Lanes store gapSize + 1 so that a zero means unset. For example, setValueAt(5, 3) stores 4
     * and this returns 3, while unset or out-of-window lanes return -1.
     */
    fun getLaneValue(item: Int): Int {
        val lanes = value as IntArray
        val isWithinBox = item >= position && item < position + lanes.size
        return if (isWithinBox) (lanes[item - position] - 1) else -1
    }

    /**
     * Maps position 2 to 2048 and 3 to 512, and any other value to 0.
     */
    fun bufferSizeForMode(): Int = when (position) {
        2 -> 2048
        3 -> 512
        else -> 0
    }

    /**
     * Zeroes all lanes and drops every gap record, but leaves the window start in position and the
     * array size as they are.
     */
    fun clear() {
        (value as IntArray).fill(0)
        (extra as ArrayDeque<*>).clear()
    }

    /**
     * Lane indexes must be non-negative. shiftWindow runs first so that item - position indexes
     * the array.
     */
    fun setValueAt(item: Int, gapSize: Int) {
        require(item >= 0) { "Negative lanes are not supported" }
        shiftWindow(item)
        val lanes = value as IntArray
        lanes[item - position] = gapSize + 1
    }

    /**
     * Reads tag bytes until the stream reports -1, parses each object and keeps its loaded or
     * primitive form. An immediately empty stream gives an EncodableList created with 0.
     */
    @Throws(IOException::class)
    fun readAll(): EncodableList {
        val stream: InputStream = value as BoundedInputStream
        var tag = stream.read()
        if (tag < 0) {
            return EncodableList(0)
        }
        val acc = EncodableList()
        do {
            val obj = readAsn1Object(tag)
            acc.add(if (obj is LoadableEncodable) obj.loadedObject() else obj.toPrimitive())
            tag = stream.read()
        } while (tag >= 0)
        return acc
    }

    /**
     * Reads the length after the tag. A negative length means indefinite-length encoding, and a
     * non-negative one is wrapped in a FixedLengthInputStream. Tagged (non-universal) classes
     * become tagged parsers. Universal tags 3, 4, 8, 16 and 17 get dedicated readers, and definite
     * primitives go to createPrimitive. Constructed contents are read lazily through a nested kind
     * 18 holder that shares the limit and buffers.
     */
    @Throws(IOException::class)
    fun readAsn1Object(tag: Int): Encodable {
        val eis = value as BoundedInputStream
        // An open-ended stream reused as a parent must stop treating end markers as the end before
        // the next tag is read.
        if (eis is OpenEndedInputStream) {
            eis.stopAtEndMarker = false
            eis.checkEnd()
        }
        val tagNo: Int = Asn1Reading.readTagNumber(eis, tag)
        // These tag numbers are told to readLength as the ones whose contents can themselves hold
        // nested objects.
        val isConstructed: Boolean =
            tagNo == 3 || tagNo == 4 || tagNo == 16 || tagNo == 17 || tagNo == 8
        val limit = this.position
        val length: Int = Asn1Reading.readLength(eis, limit, isConstructed)
        val buffers = extra as Array<ByteArray>?
        if (length < 0) {   // indefinite-length encoding
            // In X.690 bit 0x20 marks a constructed encoding, and indefinite length is only
            // allowed for constructed encodings.
            if (0 == (tag and 0x20)) {
                throw IOException("indefinite-length primitive encoding encountered")
            }
            val eisGen = OpenEndedInputStream(eis, limit)
            val gIn = TypedHolder(eisGen, limit, buffers, 18)
            // Bits 0xc0 hold the tag class, so a nonzero value is application, context-specific or
            // private rather than universal.
            val tagClass: Int = tag and 0xc0
            if (tagClass != 0) {
                return IndefiniteTaggedParser(tagClass, tagNo, gIn)
            }
            when (tagNo) {
                3 -> return BitStringReader(gIn)
                4 -> return OctetStringReader(gIn)
                8 -> return ConstructedParser(gIn)
                16 -> {
                    val seqParser = ConstructedParser(0)
                    seqParser.parser = gIn
                    return seqParser
                }
                17 -> {
                    val setParser = ConstructedParser(1)
                    setParser.parser = gIn
                    return setParser
                }
                else -> throw ASN1Exception("unknown BER object encountered: 0x" + Integer.toHexString(tagNo))
            }
        } else {
            val defIn = FixedLengthInputStream(eis, length, limit)
            // Zero in bits 0xe0 means universal class and primitive encoding. For example, tag
            // byte 0x04 reaches the octet reader here, while 0x30 has the constructed bit set and
            // goes to the branch below.
            if (0 == (tag and 0xe0)) {
                when (tagNo) {
                    3 -> return DefiniteBitStringReader(defIn)
                    4 -> {
                        val octetReader = OctetStringReader()
                        octetReader.source = defIn
                        return octetReader
                    }
                    8 -> throw ASN1Exception("externals must use constructed encoding (see X.690 8.18)")
                    16 -> throw ASN1Exception("sets must use constructed encoding (see X.690 8.11.1/8.12.1)")
                    17 -> throw ASN1Exception("sequences must use constructed encoding (see X.690 8.9.1/8.10.1)")
                    else -> try {
                        // Any IllegalArgumentException from building the primitive is reported as
                        // a corrupted stream.
                        return Asn1Reading.createPrimitive(tagNo, defIn, buffers)
                    } catch (ill: IllegalArgumentException) {
                        throw ASN1Exception(ill, "corrupted stream detected")
                    }
                }
            } else {
                // The nested holder's limit is the remaining length of this definite object, so
                // its reads cannot pass the object's end.
                val defGIn = TypedHolder(defIn, defIn.limit, buffers, 18)
                val tagClass: Int = tag and 0xc0
                if (tagClass != 0) {
                    val constructed: Boolean = (tag and 0x20) != 0
                    return DefiniteTaggedParser(tagClass, tagNo, constructed, defGIn)
                }
                when (tagNo) {
                    3 -> return BitStringReader(defGIn)
                    4 -> return OctetStringReader(defGIn)
                    8 -> return ConstructedParser(defGIn)
                    16 -> {
                        val seqParser = ConstructedParser(3)
                        seqParser.parser = defGIn
                        return seqParser
                    }
                    17 -> {
                        val setParser = ConstructedParser(4)
                        setParser.parser = defGIn
                        return setParser
                    }
                    else -> throw ASN1Exception("unknown DL object encountered: 0x" + Integer.toHexString(tagNo))
                }
            }
        }
    }

    /**
     * True only for a selector holder, meaning no shader, whose color list is stateful. A shader
     * holder always returns false.
     */
    fun isStateful(): Boolean {
        if ((value as Shader?) == null) {
            val colorStateList = extra as ColorStateList?
            if (colorStateList != null && colorStateList.isStateful) {
                return true
            }
        }
        return false
    }

    /**
     * Consumes the rest of the stream through readAll. One element gives a TaggedElement with code
     * 3 that wraps it directly. No elements give code 4 with Sequences.EMPTY, and more give code 4
     * wrapping an ElementSequence.
     */
    @Throws(IOException::class)
    fun buildSequence(length: Int, prefix: Int): TaggedElement {
        val rest = this.readAll()
        return when {
            rest.count == 1 -> TaggedElement(3, length, prefix, rest.get(0), 0)
            rest.count < 1 -> TaggedElement(4, length, prefix, Sequences.EMPTY, 0)
            else -> TaggedElement(4, length, prefix, ElementSequence(rest), 0)
        }
    }

    /**
     * Collects every string produced by the iterator built from the strategy in extra, this holder
     * and the input. The result is unmodifiable.
     */
    fun splitHeader(sequence: CharSequence): List<String> {
        val strategy = extra as androidx.core.view.f_2
        val iterator = com.google.common.base.j(strategy, this, sequence)
        val parts = ArrayList<String>()
        while (iterator.hasNext()) {
            parts.add(iterator.next() as String)
        }
        return Collections.unmodifiableList(parts)
    }

    /**
     * Replays a recorded XML event list into the ConfigInterpreter held in value, using position
     * as the event index. A start tag extends the current path, picks actions by rule matching,
     * pushes them and calls begin. Body text goes to the actions on top of the stack. An end tag
     * pops them, calls end and shortens the path. Each start pushes exactly one entry,
     * EMPTY_ACTIONS included, so every end's pop stays balanced.
     */
    fun processEvents(eventList: ArrayList<*>) {
        this.extra = eventList
        this.position = 0
        while (position < (extra as ArrayList<*>).size) {
            val event = (extra as ArrayList<*>)[this.position] as XmlEvent
            val interpreter = value as ConfigInterpreter
            if (event is ElementStart) {
                interpreter.locator = event.locator
                val attributes = event.attributes
                var tagName = event.localName
                // An empty or null local name falls back to the qualified name, as it does again
                // for end tags.
                if (tagName == null || tagName.length < 1) {
                    tagName = event.qName
                }
                val path = interpreter.currentPath
                path.parts.add(tagName)
                val context = interpreter.context
                // While skipPath is set, the subtree under a failed element gets no matching and
                // no begin calls.
                if (interpreter.skipPath == null) {
                    val ruleMap = interpreter.rules.ruleMap as HashMap<TagSelector, List<*>>
                    val pathParts = path.parts
                    var actions: List<*>? = null
                    // Selector equal to the whole path, ignoring case
                    for (selector in ruleMap.keys) {
                        val selectorParts = selector.parts
                        // First pass: an exact match needs the same number of parts, and every
                        // part must be equal, ignoring case.
                        if (pathParts.size == selectorParts.size) {
                            var index = 0
                            while (index < selectorParts.size && selector.partAt(index).equals(path.partAt(index), ignoreCase = true)) {
                                index++
                            }
                            if (index >= selectorParts.size) {
                                actions = ruleMap[selector]
                                break
                            }
                        }
                    }
                    if (actions == null) {
                        // Longest suffix match among selectors starting with "*"
                        var longest = 0
                        var bestSelector: TagSelector? = null
                        for (selector in ruleMap.keys) {
                            if (selector.parts.size > 1 && selector.partAt(0) == "*") {
                                val selectorParts = selector.parts
                                var size = selectorParts.size
                                val pathSize = pathParts.size
                                var matched = 0
                                if (size != 0 && pathSize != 0) {
                                    val selectorSize = size
                                    if (size > pathSize) {
                                        size = pathSize
                                    }
                                    var offset = 1
                                    while (offset <= size
                                        && (selectorParts[selectorSize - offset] as String).equals(pathParts[pathSize - offset] as String, ignoreCase = true)
                                    ) {
                                        matched++
                                        offset++
                                    }
                                }
                                // The strict comparison keeps the first selector found among equal
                                // scores, and that order follows HashMap iteration.
                                if (matched > longest) {
                                    longest = matched
                                    bestSelector = selector
                                }
                            }
                        }
                        actions = if (bestSelector != null) ruleMap[bestSelector] else null
                        if (actions == null) {
                            // Longest prefix match among selectors ending with "*"
                            var longestPrefix = 0
                            var prefixSelector: TagSelector? = null
                            for (selector in ruleMap.keys) {
                                if ("*" == selector.lastPart()) {
                                    val selectorParts = selector.parts
                                    var size = selectorParts.size
                                    val pathSize = pathParts.size
                                    var matched = 0
                                    if (size != 0 && pathSize != 0) {
                                        if (size > pathSize) {
                                            size = pathSize
                                        }
                                        var index = 0
                                        while (index < size
                                            && (selectorParts[index] as String).equals(pathParts[index] as String, ignoreCase = true)
                                        ) {
                                            matched++
                                            index++
                                        }
                                    }
                                    if (matched == selectorParts.size - 1 && matched > longestPrefix) {
                                        longestPrefix = matched
                                        prefixSelector = selector
                                    }
                                }
                            }
                            actions = if (prefixSelector != null) ruleMap[prefixSelector] else null
                            if (actions == null) {
                                // Selectors of the form "*/.../*" whose inner parts occur in the path
                                var longestInner = 0
                                var innerSelector: TagSelector? = null
                                for (selector in ruleMap.keys) {
                                    val last = selector.lastPart()
                                    val selectorParts = selector.parts
                                    val first = if (selectorParts.size > 1) selector.partAt(0) else null
                                    if ("*" == last && "*" == first) {
                                        val inner = ArrayList<Any?>(selectorParts)
                                        if (inner.size > 2) {
                                            inner.removeAt(0)
                                            inner.removeAt(inner.size - 1)
                                        }
                                        val innerParts = ArrayList<Any?>()
                                        innerParts.addAll(inner)
                                        val pathString = path.toPathString()
                                        val builder = StringBuilder()
                                        for (part in innerParts) {
                                            builder.append("[")
                                            builder.append(part as String)
                                            builder.append("]")
                                        }
                                        val size = if (pathString.contains(builder.toString())) innerParts.size else 0
                                        if (size > longestInner) {
                                            longestInner = size
                                            innerSelector = selector
                                        }
                                    }
                                }
                                actions = if (innerSelector != null) ruleMap[innerSelector] else null
                            }
                        }
                    }
                    // With no rule selected, the first implicit action whose isApplicable accepts
                    // the path and context is used alone.
                    if (actions == null) {
                        val implicitActions = interpreter.implicitActions
                        val count = implicitActions.size
                        var index = 0
                        while (index < count) {
                            val implicitAction = implicitActions[index] as ImplicitAction
                            if (implicitAction.isApplicable(path, context)) {
                                val single = ArrayList<Any?>(1)
                                actions = single
                                single.add(implicitAction)
                                break
                            }
                            index++
                        }
                    }
                    val statusSink = interpreter.statusSink
                    if (actions != null) {
                        // Pushed before begin runs, so the matching end event pops this list even
                        // if begin fails.
                        interpreter.actionStack.add(actions)
                        for (action in actions as List<ConfigAction>) {
                            try {
                                action.begin(context, tagName, attributes)
                            } catch (e: ActionException) {
                                // A failing begin starts skip mode for this element's subtree, and
                                // the error goes to the status sink. Any remaining actions in the
                                // list still get their begin call.
                                val skip = TagPath()
                                skip.parts.addAll(path.parts)
                                interpreter.skipPath = skip
                                statusSink.addError("ActionException in Action for tag [$tagName]", e)
                            } catch (e: RuntimeException) {
                                val skip = TagPath()
                                skip.parts.addAll(path.parts)
                                interpreter.skipPath = skip
                                statusSink.addError("RuntimeException in Action for tag [$tagName]", e)
                            }
                        }
                    } else {
                        // Keeps the stack balanced for the coming end tag even though nothing is
                        // applied.
                        interpreter.actionStack.add(ConfigInterpreter.EMPTY_ACTIONS)
                        statusSink.addError("no applicable action for [$tagName], current ElementPath  is [$path]")
                    }
                } else {
                    // The skipped element also pushes an entry so that its end event pops the
                    // right level.
                    interpreter.actionStack.add(ConfigInterpreter.EMPTY_ACTIONS)
                }
                // Listeners on the context see every start event, whether it was handled, skipped
                // or unmatched.
                context.fireEvent(event)
            }
            if (event is ElementBody) {
                interpreter.context.fireEvent(event)
                interpreter.locator = event.locator
                var text = event.text
                if (text != null) {
                    text = text.trim { it <= ' ' }
                }
                // Text is trimmed of characters at or below space. Whitespace-only text calls no
                // body method.
                val actions = interpreter.actionStack.peek() as List<*>?
                if (text != null) {
                    val trimmed = text.trim { it <= ' ' }
                    if (trimmed.length > 0 && actions != null) {
                        for (action in actions as List<ConfigAction>) {
                            try {
                                action.body(interpreter.context, trimmed)
                            } catch (e: ActionException) {
                                interpreter.statusSink.addError("Exception in end() methd for action [$action]", e)
                            }
                        }
                    }
                }
            }
            if (event is ElementEnd) {
                interpreter.context.fireEvent(event)
                interpreter.locator = event.locator
                // Popped before the skip check so that the stack shrinks on every end tag.
                val actions = interpreter.actionStack.pop() as List<*>?
                val skipPath = interpreter.skipPath
                val path = interpreter.currentPath
                if (skipPath != null) {
                    // Compared while the path still includes this element, so skip mode ends at
                    // the closing tag of the element whose begin failed. That element gets no end
                    // call.
                    if (skipPath == path) {
                        interpreter.skipPath = null
                    }
                } else if (actions !== ConfigInterpreter.EMPTY_ACTIONS) {
                    var tagName = event.localName
                    if (tagName == null || tagName.length < 1) {
                        tagName = event.qName
                    }
                    val statusSink = interpreter.statusSink
                    if (actions != null) {
                        for (action in actions as List<ConfigAction>) {
                            try {
                                action.end(interpreter.context, tagName)
                            } catch (e: ActionException) {
                                statusSink.addError(StringBuilder("ActionException in Action for tag [").append(tagName).append("]").toString(), e)
                            } catch (e: RuntimeException) {
                                statusSink.addError(StringBuilder("RuntimeException in Action for tag [").append(tagName).append("]").toString(), e)
                            }
                        }
                    }
                }
                // The path loses its last part only after the actions have seen the full path.
                val pathParts = path.parts
                if (!pathParts.isEmpty()) {
                    pathParts.removeAt(pathParts.size - 1)
                }
            }
            // Advanced after each event, so the loop covers the whole list in order.
            position++
        }
    }

    /**
     * Compares the first pointer entry in change with the one stored in extra. position goes up by
     * one when both a2_2.v and the b-difference check against value.a() pass, and otherwise
     * restarts at 1, so three qualifying clicks in a row give 1, 2 and 3. The current entry then
     * becomes the stored one.
     */
    fun updateClickCount(change: androidx.compose.ui.input.pointer.f_2) {
        val previousClick = this.extra as androidx.compose.ui.input.pointer.m_2?
        val currentClick = (change.a as List<*>)[0] as androidx.compose.ui.input.pointer.m_2
        if (previousClick != null && currentClick.b - previousClick.b < (this.value as a1_2).a()
            && androidx.compose.foundation.text.selection.a_2.v(this.value as a1_2, previousClick, currentClick)
        ) {
            position++
        } else {
            position = 1
        }
        this.extra = currentClick
    }

    /**
     * For kind 16 this builds a status line: HTTP/1.0 only when value is HTTP_1_0, and HTTP/1.1
     * for any other protocol or null. Then come position and extra, for example "HTTP/1.1 200 OK".
     * Other kinds use the default toString.
     */
    override fun toString(): String {
        return when (kind) {
            16 -> buildString {
                if ((value as Protocol?) == Protocol.HTTP_1_0) {
                    append("HTTP/1.0")
                } else {
                    append("HTTP/1.1")
                }
                append(' ').append(position).append(' ').append(extra as String?)
            }
            else -> super.toString()
        }
    }

    fun encodeCompact(): ByteArray {
        (extra as A7).h = false
        // Fields h and f of the A7 in extra are set to false before it is wrapped as the event's
        // details. Because of this, the encoded bytes reflect those settings.
        val logbackLogging = extra as A7
        logbackLogging.f = false
        val details = h3_2(logbackLogging)
        val event = value as LabelLogEventBuilder
        event.details = details
        try {
            I3_2.b()
            val encoder = I3_2.c
            val message = y2_2(event)
            val registry = n_2()
            encoder.a(registry)
            // The encoder configuration collected in the registry is copied into a fresh instance,
            // which then produces the bytes.
            return n_2(HashMap(registry.a), HashMap(registry.b), registry.c).b(message)
        } catch (e: UnsupportedEncodingException) {
            throw UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e)
        }
    }

    /**
     * Same sequence as encodeCompact, but with the LogEventBuilder of a kind 13 holder and the
     * I7_2 encoder.
     */
    fun encodeStandard(): ByteArray {
        (extra as A7).h = false
        val logbackLogging = extra as A7
        logbackLogging.f = false
        val details = d7_2(logbackLogging)
        val event = value as LogEventBuilder
        event.details = details
        try {
            I7_2.b()
            val encoder = I7_2.c
            val message = p5_2(event)
            val registry = A_2()
            encoder.a(registry)
            return A_2(HashMap(registry.a), HashMap(registry.b), registry.c).b(message)
        } catch (e: UnsupportedEncodingException) {
            throw UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e)
        }
    }

    /**
     * Field h becomes true only for mode 0, since 0 xor 1 is 1 while 1 xor 1 is 0 and 3 xor 1 is
     * 2. Any nonzero mode encodes through a copied Z_2 registry. Mode 0 writes JSON that skips
     * nulls and returns it as UTF-8 bytes.
     */
    fun encodeFormatted(mode: Int): ByteArray {
        (extra as A7).h = 1 == (mode xor 1)
        val logbackLogging = extra as A7
        logbackLogging.f = false
        val details = B7_2(logbackLogging)
        val event = value as LogEventBuilder
        event.details = details
        try {
            f8_2.b()
            val encoder = f8_2.c
            if (mode != 0) {
                val message = M5_2(event)
                val registry = Z_2()
                registry.a = HashMap<Any?, Any?>()
                registry.b = HashMap<Any?, Any?>()
                registry.c = Z_2.d
                encoder.a(registry)
                val objectEncoders = HashMap(registry.a as HashMap<Any?, Any?>)
                val valueEncoders = HashMap(registry.b as HashMap<Any?, Any?>)
                val fallback = registry.c as X_2
                val copy = Z_2()
                copy.a = objectEncoders
                copy.b = valueEncoders
                copy.c = fallback
                return copy.b(message)
            }
            // JSON branch: the same M5_2 message goes through JsonEncoderContext with the
            // configuration registered by the f8_2 encoder.
            val message = M5_2(event)
            val jsonSetup = JsonEncoderSetup()
            encoder.a(jsonSetup)
            jsonSetup.ignoreNulls = true
            val buf = StringWriter()
            try {
                val jsonContext = JsonEncoderContext(
                    buf,
                    jsonSetup.objectEncoders,
                    jsonSetup.valueEncoders,
                    jsonSetup.fallbackEncoder,
                    jsonSetup.ignoreNulls
                )
                jsonContext.encodeValue(message)
                jsonContext.finish()
                jsonContext.jsonWriter.flush()
            } catch (e: IOException) {
                // write errors are ignored; whatever was written is returned
            }
            // The IOException catch above keeps any partial output, which is returned here.
            return buf.toString().toByteArray(charset("utf-8"))
        } catch (e: UnsupportedEncodingException) {
            throw UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e)
        }
    }

    /**
     * Keeps the SparseArray in value as a map from barcode key to TrackedItem. New keys start
     * tracking and may post a UI update. Tracked keys absent from this frame count a miss, and are
     * dropped once their misses reach the threshold in position. Keys present in this frame have
     * their misses reset, so only consecutive misses count.
     */
    fun updateBarcodes(detections: DetectionBatch) {
        val potentialBarcodes = detections.items
        val barcodeMap = value as SparseArray<Any?>

        // Start tracking barcodes that were not seen before
        var i = 0
        while (i < potentialBarcodes.size()) {
            val barcodeKey = potentialBarcodes.keyAt(i)
            val barcode = potentialBarcodes.valueAt(i)
            // Keys already tracked are left alone, so a barcode seen in consecutive frames gets
            // one controller.
            if (barcodeMap[barcodeKey] == null) {
                val metric = TrackedItem()
                metric.missedFrames = 0
                val trackerFactory = extra as com.sap.cloud.mobile.onboarding.qrcodereader.google.i
                val scannedBarcode = barcode as Barcode
                val barcodeController = com.sap.cloud.mobile.onboarding.qrcodereader.google.g_2()
                val activity = trackerFactory.a
                barcodeController.a = activity
                trackerFactory.b = barcodeController
                metric.tracker = barcodeController

                // The static g_2.b holds the last key announced. The first key posts an h_2 with
                // 0, a different key posts one with 1, and a repeat of the same key posts nothing.
                val lastBarcodeKey = com.sap.cloud.mobile.onboarding.qrcodereader.google.g_2.b
                if (lastBarcodeKey == null) {
                    com.sap.cloud.mobile.onboarding.qrcodereader.google.g_2.b = barcodeKey
                    activity.runOnUiThread(
                        com.sap.cloud.mobile.onboarding.qrcodereader.google.h_2(
                            barcodeController,
                            scannedBarcode, 0
                        )
                    )
                } else if (lastBarcodeKey != barcodeKey) {
                    com.sap.cloud.mobile.onboarding.qrcodereader.google.g_2.b = barcodeKey
                    activity.runOnUiThread(
                        com.sap.cloud.mobile.onboarding.qrcodereader.google.h_2(
                            barcodeController,
                            scannedBarcode, 1
                        )
                    )
                }
                barcodeMap.append(barcodeKey, metric)
            }
            i++
        }

        // Count missed frames for tracked barcodes that were not detected this time
        val removalCandidates = HashSet<Int>()
        for (index in 0..<barcodeMap.size()) {
            val existingBarcode = barcodeMap.keyAt(index)
            if (potentialBarcodes.get(existingBarcode) == null) {
                val metric = barcodeMap.valueAt(index) as TrackedItem
                // With a threshold of 3, a barcode missing from three frames in a row is removed
                // on the third.
                metric.missedFrames++
                if (metric.missedFrames >= position) {
                    removalCandidates.add(existingBarcode)
                }
            }
        }

        // Stop tracking barcodes missed too often
        for (barcodeKey in removalCandidates) {
            // Keys are collected first and deleted afterwards, because deleting inside the index
            // loop would shift the indexes still to be visited.
            barcodeMap.delete(barcodeKey)
        }

        // Reset the missed-frame count of every detected barcode
        for (index in 0..<potentialBarcodes.size()) {
            val barcodeKey = potentialBarcodes.keyAt(index)
            potentialBarcodes.valueAt(index)
            // The first loop added every detected key, so this lookup finds an entry for each one.
            val metric = barcodeMap[barcodeKey] as TrackedItem
            metric.missedFrames = 0
        }
    }
}
